/*
 * Sets downloaded icons on an ItemCountRowView on the handler's thread. Message 1 carries a
 * Drawable that becomes the icon's background, and other codes are ignored.
 */
package com.minelor.kings_empire.activity.items;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class ItemViewHandler extends Handler {
	final ItemCountRowView itemView;
	
	ItemViewHandler(final ItemCountRowView itemView) {
		super();
		this.itemView = itemView;
	}

	@Override
	public final void handleMessage(final Message m) {
		switch (m.what) {
		case 1:
			itemView.icon.setBackgroundDrawable((Drawable) m.obj);
			break;

		default:
			break;
		}
		super.handleMessage(m);
	}
	
}
