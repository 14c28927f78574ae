package com.minelor.kings_empire.activity.items;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;

final class ItemClickListener implements View.OnClickListener {
	
	final ItemView itemView;
	
	ItemClickListener(ItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View arg0) {
        // Behaviour depends on where the list was opened. "city" opens a dialog, "region" returns
        // the item to the caller, and any other value does nothing.
        if(itemView.from.equals("city")) {
	        // A passive item only shows its note, while any other item gets a use dialog whose OK
	        // button runs the row's UseButtonListener.
	        if(itemView.item.passive) {
	        	// The old dialog is dismissed before the field is replaced, so repeated taps leave
	        	// at most one open.
	        	if(itemView.infoDialog != null) 
		        	itemView.infoDialog.dismiss();
	        	
	        	itemView.infoDialog = CustomDialog.createPromptDialog(itemView.context, 
	        			itemView.getResources().getString(R.string.Note), 
	        			itemView.item.note);
	        	itemView.infoDialog.show();
	        		
	        } else {
	        	if(itemView.useDialog != null) 
	        		itemView.useDialog.dismiss();
	        	
	        	itemView.useDialog = ItemUseDialog.create(itemView.context, itemView.item);
	        	itemView.useDialog.setOkListener(itemView.useButtonListener);
	        	itemView.useDialog.show();
	        }
        }
        else if(itemView.from.equals("region")) {
			// The caller receives result code 1 with the item type, image URL and name as extras,
			// then this screen slides out.
			Intent intent = new Intent();
			intent.putExtra("item", itemView.item.itemType);
			intent.putExtra("url", itemView.item.imageUrl);
			intent.putExtra("name", itemView.item.name);
			Activity activity = (Activity) itemView.context;
			activity.setResult(1, intent);
			ScreenAdapter.finishWithSlide(activity);
		}
        
	}
}
