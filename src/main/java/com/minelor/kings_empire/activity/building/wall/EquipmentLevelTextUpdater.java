/*
 * Sets the cell's tower-level label to the level string, a space and the tower's current level, so
 * level 3 ends in " 3".
 */
package com.minelor.kings_empire.activity.building.wall;

import com.rentevo.kingsempire.google.R;

final class EquipmentLevelTextUpdater implements Runnable {

	EquipmentLevelTextUpdater(WallEquipmentView wallEquipmentView) {
		this.owner = wallEquipmentView;
	}

	final WallEquipmentView owner;

	@Override
	public final void run() {
		this.owner.towerLevelText.setText(this.owner.context.getResources().getString(R.string.level) + " "
				+ String.valueOf(this.owner.equipment.level));

	}
}
