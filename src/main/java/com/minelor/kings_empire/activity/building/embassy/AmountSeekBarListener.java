/*
 * Turns the gold seek bar's position into an amount in the input field, and enables the button
 * only for a positive amount. It pairs with AmountSyncWatcher through EmbassyDialog flags: it
 * skips while editingEnabled is set, and it keeps inputValid set from a progress change until the
 * drag ends.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.minelor.kings_empire.activity.state.SessionState;

final class AmountSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final EmbassyDialog owner;
	private final EditText input;
	private final Button button;

	public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		if (owner.editingEnabled)
			return;
		owner.inputValid = true;
		// Example: progress 25 of max 100 with 1000 gold gives 0.25 × 1000 = 250, and the cast to
		// long drops any fraction.
		float f = (float) seekbar.getProgress() / seekbar.getMax();
		long l = (long) (f * SessionState.getInstance().currentCity.resources.goldStock.count);
		input.setText(String.valueOf(l));
		Button button1 = button;
		boolean flag1;
		if (l <= 0L)
			flag1 = false;
		else
			flag1 = true;
		button1.setEnabled(flag1);
	}

	public void onStartTrackingTouch(SeekBar seekbar) {}

	public void onStopTrackingTouch(SeekBar seekbar) {
		owner.inputValid = false;
	}

	AmountSeekBarListener(EmbassyDialog embassydialog, EditText edittext, Button button1) {
		super();
		owner = embassydialog;
		input = edittext;
		button = button1;
	}
}
