/*
 * Click listener for the search dialog's close button: it dismisses the dialog and discards any
 * typed coordinates.
 */
package com.minelor.kings_empire.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final RegionSearchDialog dialog;
	
	CloseClickListener(RegionSearchDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View v) {
		dialog.dismiss();
	}

}
