/*
 * Builds a shared screen header by inflating a layout into this RelativeLayout and exposing its
 * back button, help button, title text and banner image as public fields for callers to wire up.
 * The title gets the bundled bold font once, in the constructor.
 */
package com.minelor.kings_empire.utils.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;

public class CommonView extends RelativeLayout
{
    private ViewGroup inflatedView;
    
    private Context c;
    
    public Button backButton;
    public Button helpButton;
    public TextView titleView;
    public ImageView bannerImage;
    
    public CommonView(Context context, AttributeSet attrs)
    {
    	super(context, attrs);
    	this.c = context;
    	// With this as the root, inflate attaches the layout here and returns this same view.
    	this.inflatedView = (ViewGroup) LayoutInflater.from(c).inflate(
                R.layout.common_view, this);
    	backButton = (Button)this.findViewById(R.id.common_view_back_btn);
    	helpButton = (Button)this.findViewById(R.id.common_view_help_btn);
    	titleView = (TextView)this.findViewById(R.id.common_view_tile_textview);
    	bannerImage = (ImageView)this.findViewById(R.id.contentBannerImg);
    	Typeface fontfont = ScreenAdapter.loadFont("Georgia Bold.ttf");
    	titleView.setTypeface(fontfont);
    }
    
    @Override  
    protected void onLayout(boolean changed, int l, int t, int r, int b) {  
        // Defers to RelativeLayout with no changes.
        super.onLayout(changed, l, t, r, b);  
    }  
}
