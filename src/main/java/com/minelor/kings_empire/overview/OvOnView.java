/*
 * A placeholder view that inflates building_ov_no_view into itself and gives its message text a
 * bold Georgia face; setShowText replaces that message.
 */
package com.minelor.kings_empire.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;

public class OvOnView extends RelativeLayout {
    public TextView noDataText;

    public OvOnView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout and returns this view, so scaling covers
        // the whole placeholder; the attribute-set constructor below skips this scaling.
        ScreenAdapter.scaleGroup((ViewGroup)LayoutInflater.from(context).inflate(R.layout.building_ov_no_view, this));
        this.noDataText = (TextView)findViewById(R.id.ov_no_tview);
        this.noDataText.setTypeface(ScreenAdapter.loadFont("Georgia Bold.ttf"));
    }

    public OvOnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.building_ov_no_view, this);
        this.noDataText = (TextView)findViewById(R.id.ov_no_tview);
        this.noDataText.setTypeface(ScreenAdapter.loadFont("Georgia Bold.ttf"));
    }

    public void setShowText(String showText) {
        this.noDataText.setText(showText);
    }
}
