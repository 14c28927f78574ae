/*
 * Draws one alliance member's row in the resign list. The constructor inflates and scales the row
 * layout, finds the name label and the checkbox, sets the bold font and hooks the checkbox to
 * MinisterCheckClickListener. bind later supplies the member and the CheckableListAdapter whose
 * rows that listener walks.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.alliance.AllianceMember;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class MinisterCheckItem extends RelativeLayout {

    public CheckBox checkBox;
    private Context context;
    private TextView nameView;
    private AllianceMember minister;
    /**
     * The state the next checkbox tap applies; it starts true, so the first tap checks the row.
     */
    boolean checked;
    CheckableListAdapter adapter;
    EmbassyDialog owner;

    public MinisterCheckItem(Context context1, EmbassyDialog embassydialog)
    {
        super(context1);
        checked = true;
        context = context1;
        owner = embassydialog;
        LayoutInflater layoutinflater = LayoutInflater.from(context);
        ScreenAdapter.scaleGroup((ViewGroup)layoutinflater.inflate(R.layout.resign_list_item, this));
        nameView = (TextView)findViewById(R.id.resign_minister_name_tview);
        checkBox = (CheckBox)findViewById(R.id.resign_check_box);
        checkBox.setOnClickListener(new MinisterCheckClickListener(this));
        nameView.setTypeface(ScreenAdapter.loadFont("Georgia Bold.ttf"));
    }

    /**
     * Must run before the checkbox is tapped, because the click listener reads adapter and owner
     * from this row.
     */
    public final void bind(AllianceMember alliancemember, CheckableListAdapter checkablelistadapter)
    {
        minister = alliancemember;
        adapter = checkablelistadapter;
        nameView.setText(minister.username);
    }
}
