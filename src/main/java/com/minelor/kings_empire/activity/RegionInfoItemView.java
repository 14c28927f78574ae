/*
 * Title item that shows an icon next to auto-fitting text, which RegionTileMenuView creates for
 * each line of tile information. The constructor inflates region_title_textview into this layout,
 * scales it with ScreenAdapter, finds the icon and text views and sets a Georgia Bold typeface on
 * the text. setIconAndText then fills both parts.
 */
package com.minelor.kings_empire.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.widget.TextViewAutoFit;

public final class RegionInfoItemView extends RelativeLayout {
	private ImageView icon;
	public TextViewAutoFit text;
	private Context context;

	public RegionInfoItemView(Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflater = LayoutInflater.from(this.context);
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.region_title_textview, this);
		ScreenAdapter.scaleGroup(view);

		this.icon = (ImageView) findViewById(R.id.icon_imgview);
		this.text = (TextViewAutoFit) findViewById(R.id.text_tview);

		Typeface arial = ScreenAdapter.loadFont("Georgia Bold.ttf");
		text.setTypeface(arial);
	}

	public final void setIconAndText(Drawable iconImg, String text) {
		// The second argument, ScreenAdapter.toDp(15), is the size handed to the auto-fit text
		// along with the string.
		this.text.setAutoFitText(text, ScreenAdapter.toDp(15));
		icon.setImageDrawable(iconImg);
	}
}
