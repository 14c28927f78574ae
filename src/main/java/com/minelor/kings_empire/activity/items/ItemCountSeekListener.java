package com.minelor.kings_empire.activity.items;

import android.widget.SeekBar;

/**
 * Keeps the item count field of the owning dialog in step with its seek bar.
 */
final class ItemCountSeekListener implements
		SeekBar.OnSeekBarChangeListener {
	
	/** Owning dialog. */
	final ItemUseDialog owner;
	
	/**
	 * Default constructor.
	 * @param owner Owning dialog.
	 */
	ItemCountSeekListener(final ItemUseDialog owner) {
		super();
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
	 */
	@Override
	public final void onProgressChanged(final SeekBar seekBar,
			final int progress, final boolean fromUser) {
		// Progress set while ItemCountTextWatcher is updating is ignored, so the text it just
		// wrote is not rewritten.
		if (owner.updating)
			return;
		
		// Makes the text watcher ignore the text written below; it is cleared only when a touch
		// ends.
		owner.tracking = true;
		// each item takes 300 steps of the seek bar
		if (progress==owner.count*300) {
			owner.gemsEdit.setText(new StringBuilder().append(progress/300).toString());
			owner.okButton.setEnabled(true);
		} else if (progress==0) {
			owner.gemsEdit.setText(new StringBuilder().append(progress/300).toString());
			owner.okButton.setEnabled(false);
		} else {
			// Any partial step rounds up: progress 1 shows 1 and progress 301 shows 2.
			owner.gemsEdit.setText(new StringBuilder().append(progress/300+1).toString());
			owner.okButton.setEnabled(true);
		}
		
		owner.gemsEdit.setSelection(owner.gemsEdit.getText().length());
	}

	/* (non-Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {

	}


	/* (non-Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
		owner.tracking = false;
	}

}
