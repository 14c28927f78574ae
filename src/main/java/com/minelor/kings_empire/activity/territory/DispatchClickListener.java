/*
 * Opens the map target screen with a dispatch action aimed at the row's city. It copies the city's
 * position, id and name into a new MapTile, and sends it with the action type and a come_from
 * value asking for horizontal animation. It then replaces the transition with the push-right
 * animations.
 */
package com.minelor.kings_empire.activity.territory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.map.MapTargetInfoActivity;
import com.minelor.kings_empire.activity.map.TargetAction;
import com.minelor.kings_empire.map.MapTile;

final class DispatchClickListener implements View.OnClickListener {
	final CityItemView view;

	DispatchClickListener(CityItemView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.view.context, MapTargetInfoActivity.class);
		intent.putExtra("action_type", TargetAction.dispatch);
		MapTile targetTile = new MapTile();
		targetTile.x = this.view.city.posX;
		targetTile.y = this.view.city.posY;
		targetTile.id = this.view.city.cityId;
		targetTile.name = this.view.city.cityName;
		intent.putExtra("tile", targetTile);
		intent.putExtra("come_from", "need_horizontal_animation");
		// This is started without a request for a result, unlike transport, so
		// TerritoryActivity.onActivityResult is not called when this screen returns.
		this.view.context.startActivity(intent);
		((Activity) this.view.context).overridePendingTransition(
				R.anim.push_right_in, R.anim.push_right_out);
	}
}
