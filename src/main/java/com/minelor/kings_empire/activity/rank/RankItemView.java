/*
 * One leaderboard row inflated from rank_list_view_layout, with four text fields in a shared
 * typeface. setRank colours the row green when its rank equals RankActivity.myRank and brown
 * otherwise, then fills the fields by the static RankActivity.rankMode. Mode 1 shows rank, name,
 * alliance and score; mode 2 shows battle rank and battle score; mode 3 shows the member count in
 * place of the alliance.
 */
package com.minelor.kings_empire.activity.rank;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.alliance.AllianceMember;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.widget.TextViewAutoFit;

public final class RankItemView extends RelativeLayout {

    private TextView rankText;
    private TextViewAutoFit playerText;
    private TextViewAutoFit allianceText;
    private TextView scoreText;
    private AllianceMember rank;
    private Context context;

    public RankItemView(Context context) {
        super(context);
        View view;
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this RelativeLayout
        // and returns this view, so the lookups below search those children.
        view = LayoutInflater.from(this.context).inflate(R.layout.rank_list_view_layout, this);
        ScreenAdapter.scaleGroup((ViewGroup)view);
        rankText = (TextView) view.findViewById(R.id.text_view_rank_list_rank);
        playerText = (TextViewAutoFit) view.findViewById(R.id.text_view_rank_list_player);
        allianceText = (TextViewAutoFit) view.findViewById(R.id.text_view_rank_list_alliance);
        scoreText = (TextView) view.findViewById(R.id.text_view_rank_list_score);
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        rankText.setTypeface(typeface);
        playerText.setTypeface(typeface);
        allianceText.setTypeface(typeface);
        scoreText.setTypeface(typeface);
    }

    /**
     * username must be non-null in every mode, and allianceName in modes 1 and 2; trim and replace
     * would throw on null.
     */
    public final void setRank(AllianceMember rank) {
        this.rank = rank;
        // In battle mode the battle rank is compared with myRank, so the highlight follows the
        // number shown in the rank column.
        int rankNum = this.rank.rank;
        if (RankActivity.rankMode == 2) {
            rankNum = this.rank.battleRank;
        }
        if (rankNum == RankActivity.myRank) {
            rankText.setTextColor(getResources().getColor(R.color.text_color_green));
            playerText.setTextColor(getResources().getColor(R.color.text_color_green));
            allianceText.setTextColor(getResources().getColor(R.color.text_color_green));
            scoreText.setTextColor(getResources().getColor(R.color.text_color_green));
        } else {
            rankText.setTextColor(getResources().getColor(R.color.color_brown));
            playerText.setTextColor(getResources().getColor(R.color.color_brown));
            allianceText.setTextColor(getResources().getColor(R.color.color_brown));
            scoreText.setTextColor(getResources().getColor(R.color.color_brown));
        }
        // Rows are recycled, so a mode outside 1 to 3 keeps the texts of the previous binding,
        // with only the colours updated.
        switch (RankActivity.rankMode) {
            case 1:
                rankText.setText(new StringBuilder((new StringBuilder()).append(this.rank.rank).toString()).toString());
                playerText.setText(this.rank.username.trim());
                // Mode 1 strips carriage returns from the alliance name, while mode 2 trims it
                // instead.
                String allianceName = this.rank.allianceName.replace("\r", "");
                String trimmedAllianceName="str  "+allianceName;
                allianceText.setTextAutoFit(allianceName, ScreenAdapter.toDp(20));
                scoreText.setText(new StringBuilder((new StringBuilder()).append(this.rank.score).toString()).toString());
                break;

            case 2:
                rankText.setText((new StringBuilder()).append(this.rank.battleRank).toString());
                playerText.setText(this.rank.username.trim());
                allianceText.setTextAutoFit(this.rank.allianceName.trim(), ScreenAdapter.toDp(20));
                scoreText.setText((new StringBuilder()).append(this.rank.battleScore).toString());
                break;

            case 3:
                rankText.setText((new StringBuilder()).append(this.rank.rank).toString());
                playerText.setText(this.rank.username.trim());
                // Alliance rows show members as "count / max", for example "12 / 30", under the
                // column RankActivity retitles as member.
                StringBuilder stringBuilder = (new StringBuilder()).append(this.rank.memberCount).append(" / ");
                allianceText.setTextAutoFit(stringBuilder.append(this.rank.maxMemberCount).toString(),
                        ScreenAdapter.toDp(20));
                scoreText.setText((new StringBuilder()).append(this.rank.score).toString());
                break;
        }
    }
}
