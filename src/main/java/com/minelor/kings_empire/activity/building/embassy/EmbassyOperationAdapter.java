/*
 * Builds the fixed set of action buttons for an embassy popup list, chosen by the dialog type
 * given at construction. The constructor stores the context and type, then fills the item list at
 * once, so the list is complete before any adapter method runs. buildOrdinalMap turns the type's
 * ordinal into a case number, and that number picks which set of label and icon pairs is added.
 * getView wraps the pair at a position in a new EmbassyPopupListItem, while getItem and getItemId
 * hand back the position itself.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentevo.kingsempire.google.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EmbassyOperationAdapter extends BaseAdapter {

    /**
     * Static cache shared by every instance: null until the first buildOrdinalMap call, then
     * reused so the array is built once.
     */
    private static int[] dialogOrdinalMap;
    /**
     * Raw list of one-entry maps, each from a localized label to its drawable, in display order;
     * its size is what getCount reports.
     */
    private List items;
    private Context context;
    private EmbassyDialogType dialogType;

    public EmbassyOperationAdapter(Context context, EmbassyDialogType dialogType) {
        items = new ArrayList();
        this.context = context;
        this.dialogType = dialogType;
        // Must run after context and dialogType are assigned, because populateItems reads both to
        // resolve resources and pick the case.
        populateItems();
    }

    private void populateItems() {
        // The counter is declared once outside the switch; only one case runs, so each loop still
        // starts from zero.
        int i = 0;
        Resources res = context.getResources();
        // A dialog type that buildOrdinalMap does not assign maps to 0, which matches no case, so
        // items stays empty and getCount returns 0.
        switch(buildOrdinalMap()[dialogType.ordinal()]) {
        // Six entries in order: check, send message, transport, distribute gold, the to_master
        // action with the set-minister icon, then kick out.
        case 2:
            // k is the fixed button count for this case; i running 0 to 5 selects one branch per
            // pass, giving six maps.
            for(int k = 6; i < k; i++) {
                Map data = new HashMap();
                if(i == 0) {
                    data.put(res.getString(R.string.check), res.getDrawable(R.drawable.button_check));
                } else
                if(1 == i) {
                    data.put(res.getString(R.string.send_msg), res.getDrawable(R.drawable.button_send_email));
                } else
                if(2 == i) {
                    data.put(res.getString(R.string.transport), res.getDrawable(R.drawable.button_transport));
                } else
                if(3 == i) {
                    data.put(res.getString(R.string.distribute_gold), res.getDrawable(R.drawable.button_distribute));
                } else
                if(4 == i) {
                    data.put(res.getString(R.string.to_master), res.getDrawable(R.drawable.button_set_minister));
                } else
                if(5 == i) {
                    data.put(res.getString(R.string.kick_out_alliance), res.getDrawable(R.drawable.button_kickout));
                }
                // Each pass adds exactly one map, so list position equals i and the order of the
                // branches is the order shown.
                items.add(data);
            }

            break;

        // Same six as case 2 except index 4, which uses the to_member label with the set-member
        // icon.
        case 3:
            for(int k = 6; i < k; i++) {
                Map data = new HashMap();
                if(i == 0) {
                    data.put(res.getString(R.string.check), res.getDrawable(R.drawable.button_check));
                } else
                if(1 == i) {
                    data.put(res.getString(R.string.send_msg), res.getDrawable(R.drawable.button_send_email));
                } else
                if(2 == i) {
                    data.put(res.getString(R.string.transport), res.getDrawable(R.drawable.button_transport));
                } else
                if(3 == i) {
                    data.put(res.getString(R.string.distribute_gold), res.getDrawable(R.drawable.button_distribute));
                } else
                if(4 == i) {
                    data.put(res.getString(R.string.to_member), res.getDrawable(R.drawable.button_set_member));
                } else
                if(5 == i) {
                    data.put(res.getString(R.string.kick_out_alliance), res.getDrawable(R.drawable.button_kickout));
                }
                items.add(data);
            }

            break;

        // Four entries; the final else catches i == 3 and adds kick out, with no transfer-rank or
        // gold action.
        case 4:
            // Example: EMBASSY_MINISTRE_OPERATE_MEMEBER_DIALOG maps to 4 in buildOrdinalMap, lands
            // here, and k = 4 yields four items.
            for(int k = 4; i < k; i++) {
                Map data = new HashMap();
                if(i == 0) {
                    data.put(res.getString(R.string.check), res.getDrawable(R.drawable.button_check));
                } else
                if(1 == i) {
                    data.put(res.getString(R.string.send_msg), res.getDrawable(R.drawable.button_send_email));
                } else
                if(2 == i) {
                    data.put(res.getString(R.string.transport), res.getDrawable(R.drawable.button_transport));
                } else {
                    data.put(res.getString(R.string.kick_out_alliance), res.getDrawable(R.drawable.button_kickout));
                }
                items.add(data);
            }

            break;

        // Eight entries for EMBASSY_LEADER_OPERATOR_DIALOG: join requests, notice and announcement
        // editing, donate, upgrade, search, quit as leader, dismiss.
        case 5:
            for(int k = 8; i < k; i++) {
                Map data = new HashMap();
                if(i == 0) {
                    data.put(res.getString(R.string.join_apply), res.getDrawable(R.drawable.button_apply));
                } else
                if(1 == i) {
                    data.put(res.getString(R.string.edit_notice), res.getDrawable(R.drawable.button_edit_bulletin));
                } else
                if(2 == i) {
                    data.put(res.getString(R.string.edit_annoucement), res.getDrawable(R.drawable.button_edit_declaration));
                } else
                if(3 == i) {
                    data.put(res.getString(R.string.alliance_donate_title), res.getDrawable(R.drawable.button_donate));
                } else
                if(4 == i) {
                    data.put(res.getString(R.string.upgrade), res.getDrawable(R.drawable.button_upgrade));
                } else
                if(5 == i) {
                    // The search entry reuses the check drawable rather than an icon of its own,
                    // here and in cases 8 and 9.
                    data.put(res.getString(R.string.search), res.getDrawable(R.drawable.button_check));
                } else
                if(6 == i) {
                    data.put(res.getString(R.string.quit_alliance_leader), res.getDrawable(R.drawable.button_abdicate));
                } else
                if(7 == i) {
                    data.put(res.getString(R.string.dismiss_alliance), res.getDrawable(R.drawable.button_out_alliance));
                }
                items.add(data);
            }

            break;

        // Two entries for EMBASSY_MEMBER_OPERATE_SELF_DIALOG: check and send message; the else
        // covers i == 1.
        case 6:
            for(int k = 2; i < k; i++) {
                Map data = new HashMap();
                if(i == 0) {
                    data.put(res.getString(R.string.check), res.getDrawable(R.drawable.button_check));
                } else {
                    data.put(res.getString(R.string.send_msg), res.getDrawable(R.drawable.button_send_email));
                }
                items.add(data);
            }

            break;

        // Three entries for EMBASSY_MEMBER_OPERATE_OTHER_DIALOG: check, send message, transport.
        case 7:
            for(int k = 3; i < k; i++) {
                Map data = new HashMap();
                if(i == 0) {
                    data.put(res.getString(R.string.check), res.getDrawable(R.drawable.button_check));
                } else
                if(1 == i) {
                    data.put(res.getString(R.string.send_msg), res.getDrawable(R.drawable.button_send_email));
                } else {
                    data.put(res.getString(R.string.transport), res.getDrawable(R.drawable.button_transport));
                }
                items.add(data);
            }

            break;

        // Three entries for EMBASSY_MEMBER_OPERATOR_DIALOG: donate, search and leave alliance,
        // without the leader's editing actions.
        case 8:
            for(int k = 3; i < k; i++) {
                Map data = new HashMap();
                if(i == 0) {
                    data.put(res.getString(R.string.alliance_donate_title), res.getDrawable(R.drawable.button_donate));
                } else
                if(1 == i) {
                    data.put(res.getString(R.string.search), res.getDrawable(R.drawable.button_check));
                } else {
                    data.put(res.getString(R.string.out_alliance), res.getDrawable(R.drawable.button_out_alliance));
                }
                items.add(data);
            }

            break;

        // Five entries for EMBASSY_MINISTER_OPERATOR_DIALOG: join requests, notice editing,
        // donate, search, leave alliance.
        case 9:
            for(int k = 5; i < k; i++) {
                Map data = new HashMap();
                if(i == 0) {
                    data.put(res.getString(R.string.join_apply), res.getDrawable(R.drawable.button_apply));
                } else
                if(1 == i) {
                    data.put(res.getString(R.string.edit_notice), res.getDrawable(R.drawable.button_edit_bulletin));
                } else
                if(2 == i) {
                    data.put(res.getString(R.string.alliance_donate_title), res.getDrawable(R.drawable.button_donate));
                } else
                if(3 == i) {
                    data.put(res.getString(R.string.search), res.getDrawable(R.drawable.button_check));
                } else
                if(4 == i) {
                    data.put(res.getString(R.string.out_alliance), res.getDrawable(R.drawable.button_out_alliance));
                }
                items.add(data);
            }

            break;

        // Three entries for EMBASSY_LEADER_OPERATOR_SELF_DIALOG: check, send message, distribute
        // gold.
        case 1:
            for(int k = 3; i < k; i++) {
                Map data = new HashMap();
                if(i == 0) {
                    data.put(res.getString(R.string.check), res.getDrawable(R.drawable.button_check));
                } else
                if(1 == i) {
                    data.put(res.getString(R.string.send_msg), res.getDrawable(R.drawable.button_send_email));
                } else {
                    data.put(res.getString(R.string.distribute_gold), res.getDrawable(R.drawable.button_distribute));
                }
                items.add(data);
            }

            break;
        }
    }

    // Lazily maps each dialog type's ordinal to its case number in populateItems.
    private static int[] buildOrdinalMap() {
        // Reads the static cache into a local so the null test and the returned array refer to the
        // same reference.
        int ordinalMap[] = dialogOrdinalMap;
        if(ordinalMap == null) {
            // Sized by the enum's constant count so every ordinal is a valid index; slots not
            // assigned below keep Java's default 0.
            ordinalMap = new int[EmbassyDialogType.values().length];
            // Each assignment ties a dialog type to the case number in populateItems; changing a
            // number here changes which button set that type gets.
            ordinalMap[EmbassyDialogType.EMBASSY_LEADER_OPERATE_MEMEBER_DIALOG.ordinal()] = 2;
            ordinalMap[EmbassyDialogType.EMBASSY_LEADER_OPERATE_MINISTRE_DIALOG.ordinal()] = 3;
            ordinalMap[EmbassyDialogType.EMBASSY_LEADER_OPERATOR_DIALOG.ordinal()] = 5;
            ordinalMap[EmbassyDialogType.EMBASSY_LEADER_OPERATOR_SELF_DIALOG.ordinal()] = 1;
            ordinalMap[EmbassyDialogType.EMBASSY_MEMBER_OPERATE_OTHER_DIALOG.ordinal()] = 7;
            ordinalMap[EmbassyDialogType.EMBASSY_MEMBER_OPERATE_SELF_DIALOG.ordinal()] = 6;
            ordinalMap[EmbassyDialogType.EMBASSY_MEMBER_OPERATOR_DIALOG.ordinal()] = 8;
            ordinalMap[EmbassyDialogType.EMBASSY_MINISTER_OPERATOR_DIALOG.ordinal()] = 9;
            ordinalMap[EmbassyDialogType.EMBASSY_MINISTRE_OPERATE_MEMEBER_DIALOG.ordinal()] = 4;
            // Stored so later calls, including from other instances, return this array without
            // rebuilding it.
            dialogOrdinalMap = ordinalMap;
        }
        return ordinalMap;
    }

    public int getCount() {
        // Fixed after construction, since items is only written inside populateItems.
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position, not the map, so a click handler must use the position to
        // identify the chosen action.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a fresh EmbassyPopupListItem from the map at this position on each call and does
        // not consult convertView; a position outside the list throws IndexOutOfBoundsException
        // from the ArrayList.
        return new EmbassyPopupListItem(context, (Map) items.get(position));
    }

}
