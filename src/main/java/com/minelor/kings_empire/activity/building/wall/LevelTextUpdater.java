/*
 * Reacts to a walls level change for slots of type 0; cells of any other type are left unchanged.
 * Once the walls level reaches the slot's openConditionLevel, all four labels are hidden; below
 * it, the requirement labels get fresh text and the timer and tower level are hidden.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;

final class LevelTextUpdater implements Runnable {

	LevelTextUpdater(WallEquipmentView wallEquipmentView) {
		this.owner = wallEquipmentView;
	}

	final WallEquipmentView owner;

	@Override
	public final void run() {
		if (0 == this.owner.equipment.type && SessionState.getInstance().currentCity.getBuilding(BuildingType.CITY_WALLS).level >= this.owner.equipment.openConditionLevel) {

			this.owner.wallText.setVisibility(View.INVISIBLE);
			this.owner.levelText.setVisibility(View.INVISIBLE);
			this.owner.durationText.setVisibility(View.INVISIBLE);
			this.owner.towerLevelText.setVisibility(View.INVISIBLE);

		} else if (0 == this.owner.equipment.type) {

			// Only the text changes here; the visibility of levelText and wallText stays as it
			// was.
			this.owner.levelText.setText(this.owner.context.getResources().getString(R.string.level) + " "
					+ String.valueOf(this.owner.equipment.openConditionLevel));

			this.owner.wallText.setText(this.owner.equipment.openCondition);

			this.owner.durationText.setVisibility(View.INVISIBLE);
			this.owner.towerLevelText.setVisibility(View.INVISIBLE);

		}

	}
}
