package com.minelor.kings_empire.activity.items;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * Applies a downloaded drawable to its ItemView's image background on message 1, sent from
 * didFinishedDownImage. Other message codes are ignored.
 */
final class ItemImageHandler extends Handler {
	final ItemView itemView;
	
	ItemImageHandler(ItemView itemView) {
		this.itemView = itemView;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
		switch(msg.what) {	
			case 1:
				// The drawable comes from msg.obj, so the sender must put a Drawable there for
				// code 1.
				itemView.imageBg.setBackgroundDrawable((Drawable) msg.obj);
				break;
		}
	}
}
