/*
 * Opens the map target screen with a transport action aimed at the row's city. It builds the same
 * MapTile and extras as dispatch, but with the transport action type. It starts the screen for a
 * result with request code 1, so TerritoryActivity.onActivityResult handles the return and reloads
 * the list when the result code is 1.
 */
package com.minelor.kings_empire.activity.territory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.map.MapTargetInfoActivity;
import com.minelor.kings_empire.activity.map.TargetAction;
import com.minelor.kings_empire.map.MapTile;

final class TransportClickListener implements View.OnClickListener {
	final CityItemView view;

	TransportClickListener(CityItemView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.view.context, MapTargetInfoActivity.class);
		intent.putExtra("action_type", TargetAction.transport);
		MapTile targetTile = new MapTile();
		targetTile.x = this.view.city.posX;
		targetTile.y = this.view.city.posY;
		targetTile.id = this.view.city.cityId;
		targetTile.name = this.view.city.cityName;
		intent.putExtra("tile", targetTile);
		// The context must be an Activity for both casts below, and the same push-right animations
		// as dispatch replace the transition.
		intent.putExtra("come_from", "need_horizontal_animation");
		((Activity) this.view.context).startActivityForResult(intent,
				1);
		((Activity) this.view.context).overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
