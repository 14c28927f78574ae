/*
 * Takes a downloaded drawable from the message object, stores it as the tower's icon and shows it
 * in the gallery cell; that stored icon is what lets setUrl skip later downloads.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class GalleryImageHandler extends Handler {

	GalleryImageHandler(EquipmentGalleryItemView equipmentGalleryItemView) {
		this.owner = equipmentGalleryItemView;
	}

	final EquipmentGalleryItemView owner;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		Drawable draw = (Drawable) msg.obj;

		// Cache the downloaded image on the tower
		this.owner.equipment.icon = draw;
		this.owner.imageView.setImageDrawable(draw);

	}

}
