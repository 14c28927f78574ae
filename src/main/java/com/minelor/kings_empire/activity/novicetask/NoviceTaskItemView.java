/*
 * Row view for the novice task list. It inflates novice_list_view into itself, scales it for the
 * screen and shows one text with an optional check icon. setCondition colors the text and shows
 * the icon according to the step's finished flag, while setContent shows plain text with the icon
 * hidden.
 */
package com.minelor.kings_empire.activity.novicetask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class NoviceTaskItemView extends RelativeLayout
{
    private TextView contentView;
    private ImageView okIcon;
    
    public NoviceTaskItemView(final Context context) {
        super(context);
        // Inflating with this view as root attaches the layout to it, so the returned group is
        // this view.
        final ViewGroup group = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.novice_list_view, (ViewGroup)this);
        ScreenAdapter.scaleGroup(group);
        this.contentView = (TextView)group.findViewById(R.id.text_view_content);
        this.okIcon = (ImageView)group.findViewById(R.id.guide_ok);
        this.contentView.setTypeface(ScreenAdapter.loadFont("Georgia Bold.ttf"));
    }
    
    public final void setCondition(final NoviceStep condition) {
        this.contentView.setText(condition.content);
        if (condition.finished) {
            this.okIcon.setVisibility(View.VISIBLE);
            this.contentView.setTextColor(this.getResources().getColor(R.color.text_color_condition));
        }
        else {
            this.okIcon.setVisibility(View.GONE);
            this.contentView.setTextColor(this.getResources().getColor(R.color.color_brown));
        }
    }
    
    public final void setContent(final String text) {
        this.contentView.setText((CharSequence)text);
        // The icon is hidden explicitly because a recycled row may still show it from an earlier
        // setCondition call.
        this.okIcon.setVisibility(View.GONE);
    }
}
