/*
 * One row of an embassy popup list, which inflates the item layout into itself, scales it and
 * shows the map's first key as title and first value as icon. As a touch listener, it dims and
 * enlarges the touched layout's children on press and restores them on release.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.Map;

public final class EmbassyPopupListItem extends RelativeLayout implements View.OnTouchListener{

	private Context context;
	/**
	 * This must hold a CharSequence key and a Drawable value; an empty map makes the iterator next
	 * calls throw NoSuchElementException, and with several entries the map's iteration order picks
	 * the pair shown.
	 */
	private Map data;
	private ImageView iconView;
	private TextView titleView;
	
	public EmbassyPopupListItem(Context context, Map data){
		super(context);
		this.context = context;
		this.data = data;
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.popup_dialog_list_item, this);
		ScreenAdapter.scaleGroup(layout);
		this.iconView = (ImageView) findViewById(R.id.popup_dialog_iconimgview);
		
		this.titleView = (TextView) findViewById(R.id.popup_dialog_tview);
		titleView.setTypeface(ScreenAdapter.loadFont("Georgia Bold.ttf"));
		
		titleView.setText((CharSequence) data.keySet().iterator().next());
		iconView.setImageDrawable((Drawable) data.values().iterator().next());
	}
	
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			applyHighlight(v, true);
			break;
		case MotionEvent.ACTION_UP:
			applyHighlight(v, false);
			break;
		default:
			break;
		}
		// Returning true consumes every event, so the touched view's own touch handling, clicks
		// included, never runs.
		return true;
	}

	/**
	 * Only direct children change: image views get alpha 50 when pressed and 200 when released,
	 * and text views get size 11 or 9. The view must be a RelativeLayout.
	 */
	static private void applyHighlight(View view, boolean isFocused) {
		
		RelativeLayout layout = (RelativeLayout)view;
		
		if (isFocused) {
			for( int i = 0; i < layout.getChildCount(); i++){
				if(layout.getChildAt(i) instanceof ImageView){
					ImageView child = (ImageView) layout.getChildAt(i);
					child.setAlpha(50);
				}
				else if(layout.getChildAt(i) instanceof TextView){
					TextView child = (TextView) layout.getChildAt(i);
					child.setTextSize(11);
				}
			}
		} else {
			for( int i = 0; i < layout.getChildCount(); i++){
				if(layout.getChildAt(i) instanceof ImageView){
					ImageView child = (ImageView) layout.getChildAt(i);
					child.setAlpha(200);
				}
				else if(layout.getChildAt(i) instanceof TextView){
					TextView child = (TextView) layout.getChildAt(i);
					child.setTextSize(9);
				}
			}
		}
	}
	
}
