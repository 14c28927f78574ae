/*
 * Opens the map target screen in reinforce mode for the row's village, passing the village as a
 * MapTile, and slides the new screen in from the right.
 */
package com.minelor.kings_empire.activity.territory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.map.MapTargetInfoActivity;
import com.minelor.kings_empire.activity.map.TargetAction;
import com.minelor.kings_empire.map.MapTile;

final class ReinforceClickListener implements View.OnClickListener {
	final VillageItemView itemView;

	ReinforceClickListener(VillageItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(itemView.context,
				MapTargetInfoActivity.class);

		// the target screen receives the village as a MapTile carrying its position, name and
		// cityId as id
		MapTile tile = new MapTile();
		tile.x = itemView.village.x;
		tile.y = itemView.village.y;
		tile.name = itemView.village.getName();
		tile.id = itemView.village.cityId;

		intent.putExtra("action_type", TargetAction.reinforce);
		intent.putExtra("come_from", "need_horizontal_anim");
		intent.putExtra("tile", tile);

		// The row's context must be an Activity: it is cast for overridePendingTransition, which
		// Android applies to the startActivity call just before it.
		itemView.context.startActivity(intent);
		
		((Activity) itemView.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
