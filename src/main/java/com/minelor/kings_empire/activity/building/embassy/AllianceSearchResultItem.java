/*
 * Shows one alliance search result as a list row. The constructor inflates and scales the row
 * layout, finds the rank, name, member-count and check views, gives all four the bold font and
 * hooks the check button to AllianceSearchClickListener. setAlliance then fills the text views and
 * stores the AllianceInfo that the listener reads on click.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.c.alliance.AllianceInfo;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class AllianceSearchResultItem extends RelativeLayout {

    /**
     * Package-visible so AllianceSearchClickListener can read context and allianceInfo to build
     * and start its Intent.
     */
    Context context;
    AllianceInfo allianceInfo;
    private TextView rankView;
    private TextView allianceView;
    private TextView amountView;
    private Button checkButton;

    public AllianceSearchResultItem(Context context1)
    {
        super(context1);
        context = context1;
        ScreenAdapter.scaleGroup((ViewGroup)LayoutInflater.from(context).inflate(R.layout.building_alliance_search_result_list_item, this));
        rankView = (TextView)findViewById(R.id.alliance_search_result_rank_tview);
        allianceView = (TextView)findViewById(R.id.alliance_search_result_alliance_tview);
        amountView = (TextView)findViewById(R.id.alliance_search_result_amount_tview);
        checkButton = (Button)findViewById(R.id.alliance_search_result_check_tview);
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        rankView.setTypeface(typeface);
        allianceView.setTypeface(typeface);
        amountView.setTypeface(typeface);
        checkButton.setTypeface(typeface);
        checkButton.setOnClickListener(new AllianceSearchClickListener(this));
    }

    /**
     * Call this before the check button can be pressed, since the click listener reads
     * allianceInfo. The count reads, for example, "12 / 30" for memberCount 12 and maxMemberCount
     * 30.
     */
    public final void setAlliance(AllianceInfo allianceinfo)
    {
        allianceInfo = allianceinfo;
        rankView.setText(String.valueOf(allianceInfo.rank));
        allianceView.setText(allianceInfo.name);
        amountView.setText(String.format("%d / %d", new Object[] {
                Integer.valueOf(allianceInfo.memberCount), Integer.valueOf(allianceInfo.maxMemberCount)
        }));
    }
}
