/*
 * Runs the action of a region menu button as soon as the finger goes down. The button's identifier
 * is compared with the RegionMenuButton masks. Attack, dispatch, occupy, scout and transport open
 * MapTargetInfoActivity with an action type and the tile. Mail opens the mail composer. Move city
 * and new city open dialogs at the tile's coordinates. Enter shows or switches to the player's
 * city, or opens the capital screen. Afterwards the menu's buttons are disabled, and every touch
 * is reported as consumed.
 */
package com.minelor.kings_empire.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.CreateCityDialog;
import com.minelor.kings_empire.activity.capital.CapitalCityActivity;
import com.minelor.kings_empire.activity.mails.MailSendActivity;
import com.minelor.kings_empire.activity.map.MapTargetInfoActivity;
import com.minelor.kings_empire.activity.map.MoveCityDialog;
import com.minelor.kings_empire.activity.map.TargetAction;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.TileType;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.ActionQueue;

final class RegionMenuTouchListener implements View.OnTouchListener {
	final RegionMenuButtonView button;
	
	RegionMenuTouchListener(RegionMenuButtonView button) {
		this.button = button;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		// 0 is MotionEvent.ACTION_DOWN, so the action fires on press. Move and up events fall to
		// default and are only consumed.
		case 0:
			RegionTileMenuView menu = button.menu;
			int identifier = button.identifier;
			// Each check compares the whole identifier with a single mask. An identifier with
			// several bits set, for example 0x1|0x2 = 3, therefore matches none of them.
			if (identifier == RegionMenuButton.HRMapMenuButtonIdentifierAttack
					.getMask()) {
				Intent intent = new Intent(menu.context,
						MapTargetInfoActivity.class);
				intent.putExtra("action_type", TargetAction.Attack);
				intent.putExtra("tile", menu.tile);
				menu.context.startActivity(intent);
				((Activity) menu.context).overridePendingTransition(
						R.anim.push_up_in, R.anim.push_up_out);
			} 
			if (identifier == RegionMenuButton.HRMapMenuButtonIdentifierDispatch
					.getMask()) {
				Intent intent = new Intent(menu.context,
						MapTargetInfoActivity.class);
				intent.putExtra("action_type", TargetAction.dispatch);
				intent.putExtra("tile", menu.tile);
				menu.context.startActivity(intent);
				((Activity) menu.context).overridePendingTransition(
						R.anim.push_up_in, R.anim.push_up_out);
			}
			if (identifier == RegionMenuButton.HRMapMenuButtonIdentifierMail
					.getMask()) {
				Intent intent = new Intent(menu.context,
						MailSendActivity.class);
				// The mail is addressed to the tile owner's user name, not to the tile itself.
				intent.putExtra("player_city_name", menu.tile.ownerUserName);
				intent.putExtra("alliance", false);
				menu.context.startActivity(intent);
				((Activity) menu.context).overridePendingTransition(
						R.anim.push_up_in, R.anim.push_up_out);
			}
			
			if (identifier == RegionMenuButton.HRMapMenuButtonIdentifierMoveCity
					.getMask()) {
				// The dialog is stored on the menu and given the menu's dismissListener, so
				// closing the dialog reaches the menu.
				menu.mapController = new MoveCityDialog(menu.context);
				menu.mapController.setOnDismissListener(menu.dismissListener);
				menu.mapController.posX = menu.tile.x;
				menu.mapController.posY = menu.tile.y;
				menu.mapController.show();
			}
			if (identifier == RegionMenuButton.HRMapMenuButtonIdentifierNewCity
					.getMask()) {
				menu.building = new CreateCityDialog(menu.context);
				menu.building.setOnDismissListener(menu.dismissListener);
				menu.building.coordX = menu.tile.x;
				menu.building.coordY = menu.tile.y;
				// updateCoordinates runs only after coordX and coordY are set, so it works with
				// this tile's position.
				menu.building
						.updateCoordinates();
				menu.building.show();
			}
			if (identifier == RegionMenuButton.HRMapMenuButtonIdentifierOccupy
					.getMask()) {
				Intent intent = new Intent(menu.context,
						MapTargetInfoActivity.class);
				intent.putExtra("action_type", TargetAction.occupy);
				intent.putExtra("tile", menu.tile);
				menu.context.startActivity(intent);
				((Activity) menu.context).overridePendingTransition(
						R.anim.push_up_in, R.anim.push_up_out);
			} 
			if (identifier == RegionMenuButton.HRMapMenuButtonIdentifierScout
					.getMask()) {
				Intent intent = new Intent(menu.context,
						MapTargetInfoActivity.class);
				intent.putExtra("action_type", TargetAction.scout);
				intent.putExtra("tile", menu.tile);
				menu.context.startActivity(intent);
				((Activity) menu.context).overridePendingTransition(
						R.anim.push_up_in, R.anim.push_up_out);
			}
			if (identifier == RegionMenuButton.HRMapMenuButtonIdentifierTransport
					.getMask()) {
				Intent intent = new Intent(menu.context,
						MapTargetInfoActivity.class);
				intent.putExtra("action_type", TargetAction.transport);
				intent.putExtra("tile", menu.tile);
				menu.context.startActivity(intent);
				((Activity) menu.context).overridePendingTransition(
						R.anim.push_up_in, R.anim.push_up_out);
			} 
			if (identifier == RegionMenuButton.HRMapMenuButtonIdentifierEnter
					.getMask()){
				// Owner and player names are compared case-insensitively by lower-casing both
				// sides.
				if (menu.tile.ownerUserName.toLowerCase().equals(PlayerAccount.getCurrent().getName().toLowerCase())){
					// If the tile is the city already open, the city view is simply shown. Another
					// city of the player's is switched to through the ActionQueue, passing the
					// menu along.
					if (menu.tile.id == SessionState.getInstance().currentCity.cityId){
						MainGameActivity.getInstance().showCityView();
					} else {
						ActionQueue.getInstance().switchCity("", null, menu.tile.id,
								true, menu);
					}
				} 
				// This check is independent of the ownership test above, so a capital tile owned
				// by the player runs both branches.
				if (menu.tile.mapType == TileType.Capital){
					Intent intent = new Intent(menu.context,
							CapitalCityActivity.class);
					intent.putExtra("capital_id", menu.tile.country.type);
					menu.context.startActivity(intent);
					((Activity) menu.context).overridePendingTransition(
							R.anim.push_up_in, R.anim.push_up_out);
				}
			}
			
			if(identifier == RegionMenuButton.HRMapMenuButtonIdentifierCheck.getMask()){
				
			}
			
			if(identifier == RegionMenuButton.HRMapMenuButtonIdentifierNone.getMask()){
				
			}
			
			// This runs on every ACTION_DOWN, including None and Check, which do nothing, and then
			// falls through to default's break.
			menu.setButtonEnabled(false);
		default:
			break;
		}
		// Returning true for every action consumes the gesture, so this view keeps receiving the
		// later events of the same touch.
		return true;
	}
}
