/*
 * Quest list row built for one QuestSummary. It inflates quest_list_view_layout into itself,
 * scales it, and sets the name and progress text once in the constructor. The progress text is the
 * ratio as a whole percent, followed by a completed or incomplete label in brackets.
 */
package com.minelor.kings_empire.activity.quests;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class QuestItemView extends RelativeLayout
{
    private Context context;
    private TextView nameView;
    private TextView degreeView;
    
    public QuestItemView(final Context context, final QuestSummary quest) {
        super(context);
        this.context = context;
        final ViewGroup group = (ViewGroup)LayoutInflater.from(this.context).inflate(R.layout.quest_list_view_layout, (ViewGroup)this);
        ScreenAdapter.scaleGroup(group);
        this.nameView = (TextView)group.findViewById(R.id.quest_name);
        this.degreeView = (TextView)group.findViewById(R.id.quest_degree);
        final Typeface typeFace = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.nameView.setTypeface(typeFace);
        this.degreeView.setTypeface(typeFace);
        this.nameView.setText((CharSequence)quest.getName());
        // Only an exact ratio of 1.0 counts as complete and turns both texts green. Any other
        // ratio keeps the layout's colors.
        if (quest.getRatio() == 1.0) {
            this.nameView.setTextColor(this.getResources().getColor(R.color.text_color_green));
            this.degreeView.setTextColor(this.getResources().getColor(R.color.text_color_green));
            // The percent is truncated, so ratio 0.756 shows 75 and 1.0 shows 100.
            this.degreeView.setText(String.valueOf(this.getResources().getString(R.string.progress)) + " : " + (int)(quest.getRatio() * 100.0) + "%(" + this.getResources().getString(R.string.quest_completed) + ")");
        }
        else {
            this.degreeView.setText(String.valueOf(this.getResources().getString(R.string.progress)) + " : " + (int)(quest.getRatio() * 100.0) + "%(" + this.getResources().getString(R.string.incomplete) + ")");
        }
    }
}
