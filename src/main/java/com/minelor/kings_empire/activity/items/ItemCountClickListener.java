/*
 * Moves the cursor of the owning dialog's count field to the end of its text, measured after
 * trimming, on each click.
 */
package com.minelor.kings_empire.activity.items;

import android.view.View;

final class ItemCountClickListener implements android.view.View.OnClickListener {
	final ItemUseDialog owner;
	
	ItemCountClickListener(final ItemUseDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.gemsEdit.setSelection(owner.gemsEdit.getText().toString().trim().length());
	}
	
}
