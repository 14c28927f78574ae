/*
 * Takes a downloaded drawable from the message object and shows it in the owning wall cell; unlike
 * the gallery handler it leaves the tower's icon unchanged.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class EquipmentImageHandler extends Handler {

	EquipmentImageHandler(WallEquipmentView wallEquipmentView) {
		this.owner = wallEquipmentView;
	}

	final WallEquipmentView owner;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		Drawable draw = (Drawable) msg.obj;

		this.owner.equipmentImage.setImageDrawable(draw);

	}

}
