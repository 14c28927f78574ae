/*
 * Picks what a tap on a wall cell opens from the tower's state, after clearing the cell's
 * background. A running countdown opens the speed-up dialog when the city has gems and the
 * buy-gems dialog otherwise. With no countdown, the build dialog opens unless the tower is updated
 * and at level 0: updated true with level 0 opens nothing, while updated false opens it.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

import com.minelor.kings_empire.activity.building.BuildingDialog;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.AppUtils;

final class WallItemClickListener implements View.OnClickListener {

	WallItemClickListener(WallEquipmentView wallEquipmentView) {
		this.owner = wallEquipmentView;
	}

	final WallEquipmentView owner;

	@Override
	public final void onClick(View view) {

		this.owner.setBackgroundColor(this.owner.getResources().getColor(android.R.color.transparent));

		if (this.owner.equipment.duration > 0) {

			// With zero or fewer gems, the buy-gems dialog opens instead of the speed-up.
			if (0L >= SessionState.getInstance().currentCity.resources.gemStock.count) {

				AppUtils.showBuyGemsDialog();

			} else {

				this.owner.dialog = BuildingDialog.createSpeedUpDialog(this.owner.context, this.owner.equipment.duration,
						this.owner.clickListener);
				this.owner.dialog.show();
			}
		} else if (!this.owner.equipment.updated || this.owner.equipment.level != 0) {

			WallBuildDialog buildDialog = new WallBuildDialog(this.owner.context, this.owner.equipment);
			buildDialog.show();
		}
	}
}
