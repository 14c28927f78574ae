/*
 * Shows the popup of actions for one friend: view the friend, mail them, send them a transport, or
 * remove them after a confirmation. create builds the dialog and wires it up, and onTouch reacts
 * to presses on the four options. Each press dismisses the popup before it starts an activity or
 * raises the confirmation. Removal goes through FriendActionDialogClickListener, which queues it
 * with this dialog as the TickListener; onTick then flags the friends screen for reload. The
 * confirmation is kept in a field so that listener can dismiss it.
 */
package com.minelor.kings_empire.activity.friends;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.embassy.BuildingEmbassyCheckActivity;
import com.minelor.kings_empire.activity.mails.MailSendActivity;
import com.minelor.kings_empire.bind.callback.TickListener;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class FriendActionDialog extends Dialog implements android.view.View.OnTouchListener, TickListener {
    private Context context;
    private View checkOption;
    private View sendMsgOption;
    private View deleteOption;
    private TextView checkText;
    private TextView sendMsgText;
    private TextView deleteText;
    private TextView distributeText;
    private View distributeOption;
    /**
     * Set by create before any option can be touched; every action reads the name, player id or
     * city fields from it.
     */
    FriendInfo friend;

    private FriendActionDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
    }

    /**
     * Callers must use this factory, since it sets the friend, inflates the layout and registers
     * this dialog as touch listener for all four options.
     */
    public static FriendActionDialog create(Context context, FriendInfo friend) {
        FriendActionDialog dialog = new FriendActionDialog(context);
        dialog.friend = friend;
        dialog.setContentView(R.layout.friend_action_dialog);
        // dialog_o is only another name for the same dialog.
        FriendActionDialog dialog_o = dialog;
        ViewGroup group = (ViewGroup) dialog.findViewById(R.id.mainLayout_dialog_friend_action);

        // Scales the inflated views to the screen before the options are looked up.
        ScreenAdapter.scaleGroup(group);
        dialog_o.checkOption = (View) dialog_o.findViewById(R.id.popup_check);
        dialog_o.sendMsgOption = (View) dialog_o.findViewById(R.id.popup_sendmsg);
        dialog_o.deleteOption = (View) dialog_o.findViewById(R.id.popup_lin8);
        dialog_o.distributeOption = (View) dialog_o.findViewById(R.id.popup_distribute);
        dialog_o.checkOption.setOnTouchListener(dialog_o);
        dialog_o.sendMsgOption.setOnTouchListener(dialog_o);
        dialog_o.deleteOption.setOnTouchListener(dialog_o);
        dialog_o.distributeOption.setOnTouchListener(dialog_o);
        dialog_o.checkText = (TextView) dialog_o.findViewById(R.id.embassy_check_tview);
        dialog_o.sendMsgText = (TextView) dialog_o.findViewById(R.id.embassy_sendmsg_tview);
        dialog_o.deleteText = (TextView) dialog_o.findViewById(R.id.embassy_delete_tview);
        dialog_o.distributeText = (TextView) dialog_o.findViewById(R.id.embassy_distribute_tview);

        Typeface tf = ScreenAdapter.loadFont("Georgia Bold.ttf");

        dialog_o.checkText.setTypeface(tf);
        dialog_o.sendMsgText.setTypeface(tf);
        dialog_o.deleteText.setTypeface(tf);
        dialog_o.distributeText.setTypeface(tf);
        // A touch outside the popup cancels it without choosing an action.
        dialog_o.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * The view must be a RelativeLayout, or the cast throws, and only its direct children change.
     * Pressed sets icons to alpha 50 of 255 and text to size 11; released sets alpha 200 and size
     * 9.
     */
    private static void setItemsDimmed(View v, boolean dimmed) {
        RelativeLayout rl = (RelativeLayout) v;
        int i;
        if (dimmed) {
            for (i = 0; i < rl.getChildCount(); i++) {
                View childv = rl.getChildAt(i);

                if (childv instanceof ImageView) {
                    ((ImageView) childv).setAlpha(50);
                } else if (childv instanceof TextView) {
                    ((TextView) childv).setTextSize(11);
                }
            }
        } else {
            for (i = 0; i < rl.getChildCount(); i++) {
                View childv = rl.getChildAt(i);

                if (childv instanceof ImageView) {
                    ((ImageView) childv).setAlpha(200);
                } else if (childv instanceof TextView) {
                    ((TextView) childv).setTextSize(9);
                }
            }
        }
    }

    CustomDialog confirmDialog;

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // Action 0 is DOWN and 1 is UP; other actions change nothing here, and returning true
        // keeps every touch for this dialog.
        switch (ev.getAction()) {
            case 0:
                setItemsDimmed(v, true);
                break;
            case 1:
                int action_id = v.getId();

                setItemsDimmed(v, false);
                // The popup is dismissed first, so it is gone whether the action opens a
                // confirmation or a new activity.
                this.dismiss();
                Intent intent;
                
                switch (action_id) {
                    case R.id.popup_lin8:
                        // Removal is not queued here; only the confirm button's clickListener
                        // queues it.
                        this.confirmDialog = CustomDialog.createPromptWithCancelDialog(context, context.getResources().getString(R.string.RemoveFriend),
                                String.format(context.getResources().getString(R.string.delete_friend), friend.getName()));
                        this.confirmDialog.cancelButton.setText(context.getString(R.string.Reconsider));
                        this.confirmDialog.setConfirmText(context.getString(R.string.ok));
                        this.confirmDialog.setConfirmListener(clickListener);
                        this.confirmDialog.show();
                        break;
                    case R.id.popup_sendmsg:
                        intent = new Intent(this.context, MailSendActivity.class);
                        intent.putExtra("alliance", false);
                        intent.putExtra("friend_name",friend.getName());
                        this.context.startActivity(intent);
                        break;
                    case R.id.popup_check:
                        intent = new Intent(this.context, BuildingEmbassyCheckActivity.class);
                        intent.putExtra("player_id", this.friend.getPlayerId());
                        this.context.startActivity(intent);
                        ((Activity) this.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                        break;
                    case R.id.popup_distribute:
                        intent = new Intent(this.context, FriendTransportActivity.class);
                        // FriendTransportActivity receives the friend's city id and coordinates,
                        // and the friend's name as the city name.
                        intent.putExtra("type", "friend");
                        intent.putExtra("to_player_id", this.friend.getPlayerId());
                        intent.putExtra("to_city_id", this.friend.getCityId());
                        intent.putExtra("to_city_x", this.friend.getCityX());
                        intent.putExtra("to_city_y", this.friend.getCityY());
                        intent.putExtra("to_city_name", this.friend.getName());
                        this.context.startActivity(intent);
                        ((Activity) this.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                        break;
                }
                break;
        }
        return true;
    }

    /**
     * Built while the dialog is constructed; it holds this dialog so it can read friend and
     * confirmDialog when clicked.
     */
    final private View.OnClickListener clickListener = new FriendActionDialogClickListener(this);

    @Override
    public final void onTick() {
        // Marks the friends list for reloading once the queued removal calls back.
        FriendsActivity.needReload = true;
    }
}
