/*
 * Keeps the dialog's seek bar in step with the typed item count. It shares two flags with the seek
 * bar listener. While tracking is set, this watcher ignores text that the seek bar is writing. The
 * watcher sets updating before calling setProgress, which makes the seek bar listener ignore that
 * change, and afterTextChanged clears it again.
 */
package com.minelor.kings_empire.activity.items;

import android.text.Editable;
import android.text.TextWatcher;

final class ItemCountTextWatcher implements TextWatcher {
	final ItemUseDialog owner;
	
	ItemCountTextWatcher(final ItemUseDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void afterTextChanged(final Editable editable) {
		owner.updating = false;
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {

	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		if (owner.tracking)
			return;
		
		owner.updating = true;
		
		String inputString = null;
		inputString = s.toString();
		int curProgress = 0;
		// Empty or single-space text maps to progress 0, and progress 0 disables the OK button.
		if (null==inputString || inputString.equals("") || inputString.equals(" ")) {
			curProgress = 0;
		} else {
			int curProgressValue = Integer.valueOf(inputString);
			// A typed value above owner.count is clamped to it, and the field is rewritten with
			// the cursor placed at the end.
			if (curProgressValue>owner.count) {
				curProgressValue = owner.count;
				owner.gemsEdit.setText(String.valueOf(owner.count));
				owner.gemsEdit.setSelection(String.valueOf(owner.count).length());
			}
			// Value 2 of count 4 on a bar whose max is 1200 gives progress 600.
			curProgress = (int) (((float)curProgressValue/(float)owner.count)*owner.seekBar.getMax());
		}
		
		if (0==curProgress)
			owner.okButton.setEnabled(false);
		else
			owner.okButton.setEnabled(true);
		
		owner.seekBar.setProgress(curProgress);
	}
	
}
