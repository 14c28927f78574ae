/*
 * Opens the items screen from a target info item. The items are filtered to passive ones plus the
 * role that fits the target's tile type.
 */
package com.minelor.kings_empire.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.items.ItemFilter;
import com.minelor.kings_empire.activity.items.ItemsActivity;
import com.minelor.kings_empire.b.constant.TileType;

final class TargetInfoItemsClickListener implements View.OnClickListener {
	final TargetInfoListSecondItem item;

	TargetInfoItemsClickListener(TargetInfoListSecondItem item) {
		this.item=item;
	}

	@Override
	public final void onClick(View v) {
		int filter=ItemFilter.HRItemFilterPassive.getValue();
	  if (this.item.targetInfo!=null) {
			if (TileType.City==this.item.targetInfo.mapType) {
				// Flags are combined with bitwise OR. A city adds the player role, army, brother
				// and cross tiles add the rebel role, and villages add the village role. Other
				// types, or a null targetInfo, keep only the passive flag.
				filter=filter | ItemFilter.HRItemFilterRoleInPlayer.getValue();
			}else if (TileType.Army==this.item.targetInfo.mapType ||TileType.Brother==this.item.targetInfo.mapType ||TileType.Cross==this.item.targetInfo.mapType) {
				filter=filter | ItemFilter.HRItemFilterRoleInRebel.getValue();
			}else if (TileType.Village==this.item.targetInfo.mapType) {
				filter=filter | ItemFilter.HRItemFilterRoleInVillage.getValue();
			}
		}
		
		Intent intent =new Intent(this.item.context,ItemsActivity.class);
		intent.putExtra("from", "region");
		intent.putExtra("filter", filter);
		// The item's context must be an Activity, and the screen is started with request code 1.
		Activity activity=(Activity)this.item.context;
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
}
