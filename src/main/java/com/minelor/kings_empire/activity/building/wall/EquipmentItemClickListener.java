/*
 * Confirms a speed-up: closes the dialog stored on the cell, then queues a request with the tower
 * id, the dialog's gem amount and the cell.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class EquipmentItemClickListener implements View.OnClickListener {

	EquipmentItemClickListener(WallEquipmentView wallEquipmentView) {
		this.owner = wallEquipmentView;
	}

	final WallEquipmentView owner;

	@Override
	public final void onClick(View v) {
		// owner.dialog is assigned by WallItemClickListener before the dialog is shown, which is
		// how this click can reach it.
		this.owner.dialog.dismiss();
		ActionQueue.getInstance().add(this.owner.equipment.cityId, this.owner.dialog.getGemAmount(), this.owner);
	}
}
