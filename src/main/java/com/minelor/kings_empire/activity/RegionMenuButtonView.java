/*
 * One button of a region tile menu. It inflates region_button into itself, scales it for the
 * screen, and keeps the icon and label views. setIconImageAndText picks the icon and label for a
 * RegionMenuButton. setTag stores the int that the touch listener compares against masks, and the
 * owning menu is kept so that listener can act on the menu's tile.
 */
package com.minelor.kings_empire.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class RegionMenuButtonView extends RelativeLayout {
	private Context context;
	/**
	 * Holds one RegionMenuButton mask, set through setTag(int). RegionMenuTouchListener compares
	 * it with each constant's getMask().
	 */
	int identifier;
	RegionTileMenuView menu;
	private ImageView iconView;
	private TextView nameView;

	public RegionMenuButtonView(Context context, RegionTileMenuView menu) {
		super(context);
		this.context = context;
		this.menu = menu;
		// Inflating with this as the root attaches the layout's views to this button, which is why
		// findViewById below finds them.
		ScreenAdapter.scaleGroup((ViewGroup) LayoutInflater.from(this.context)
				.inflate(R.layout.region_button, this));
		iconView = (ImageView) this.findViewById(R.id.icon_imgview);
		nameView = (TextView) this.findViewById(R.id.name_tview);
		nameView.setTypeface(ScreenAdapter.loadFont("Georgia Bold.ttf"));
		
		// The action is triggered by touch, not click: the listener acts on ACTION_DOWN.
		setOnTouchListener(new RegionMenuTouchListener(this));
	}
	
	/**
	 * Each if compares against a different constant, so at most one matches. NewCity and MoveCity
	 * share the move-city icon. None, or any value not listed, leaves a null icon and an empty
	 * label, which clears both views.
	 */
	public final void setIconImageAndText(RegionMenuButton t){
		Drawable iconDrawable = null;
		String name = "";
		Resources r = context.getResources();
		if(RegionMenuButton.HRMapMenuButtonIdentifierAttack == t){
			iconDrawable = r.getDrawable(R.drawable.region_attack);
			name = r.getString(R.string.region_menu_attack);
		}
		if(RegionMenuButton.HRMapMenuButtonIdentifierOccupy == t){
			iconDrawable = r.getDrawable(R.drawable.region_occupy);
			name = r.getString(R.string.region_menu_occupy);
		}
		if(RegionMenuButton.HRMapMenuButtonIdentifierScout == t){
			iconDrawable = r.getDrawable(R.drawable.region_spy);
			name = r.getString(R.string.region_menu_spy);
		}
		if(RegionMenuButton.HRMapMenuButtonIdentifierNewCity == t){
			iconDrawable = r.getDrawable(R.drawable.region_move_city);
			name = r.getString(R.string.region_create_city);
		}
		if(RegionMenuButton.HRMapMenuButtonIdentifierMoveCity == t){
			iconDrawable = r.getDrawable(R.drawable.region_move_city);
			name = r.getString(R.string.region_move_city);
		}
		if(RegionMenuButton.HRMapMenuButtonIdentifierEnter == t){
			iconDrawable = r.getDrawable(R.drawable.region_in);
			name = r.getString(R.string.region_menu_enter);
		}
		if(RegionMenuButton.HRMapMenuButtonIdentifierDispatch == t){
			iconDrawable = r.getDrawable(R.drawable.region_dispatch);
			name = r.getString(R.string.dispatch);
		}
		if(RegionMenuButton.HRMapMenuButtonIdentifierTransport == t){
			iconDrawable = r.getDrawable(R.drawable.region_transport);
			name = r.getString(R.string.transport);
		}
		if(RegionMenuButton.HRMapMenuButtonIdentifierMail == t){
			iconDrawable = r.getDrawable(R.drawable.scroll_mail);
			name = r.getString(R.string.region_menu_mail);
		}
		if(RegionMenuButton.HRMapMenuButtonIdentifierCheck == t){
			iconDrawable = r.getDrawable(R.drawable.button_check);
			name = r.getString(R.string.check);
		}
		iconView.setImageDrawable(iconDrawable);
		nameView.setText(name);
	}
	
	/**
	 * This setTag(int) is an overload, not an override of View.setTag(Object). It stores only the
	 * identifier and leaves the View tag untouched.
	 */
	public final void setTag(int identifier){
		this.identifier = identifier;
	}
	
	public final void setText(String name){
		nameView.setText(name);
	}
}
