/*
 * The gem counterpart of AmountSeekBarListener: it turns the bar's position into a share of the
 * city's gemStock, writes it to the input and enables the button only when that share is positive.
 * It skips while owner.confirmPending is set, and it keeps owner.requestSent set from a progress
 * change until the drag ends.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.minelor.kings_empire.activity.state.SessionState;

final class SecondAmountSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final EmbassyDialog owner;
	private final EditText input;
	private final Button button;

	public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		if (owner.confirmPending)
			return;
		owner.requestSent = true;
		float f = (float) seekbar.getProgress() / seekbar.getMax();
		// Example: progress 50 of 100 with 90 gems gives 45. The amount is cast to int here, not
		// to long as in the gold listener.
		int k = (int) (f * SessionState.getInstance().currentCity.resources.gemStock.count);
		input.setText(String.valueOf(k));
		Button button1 = button;
		boolean flag1;
		if (k <= 0)
			flag1 = false;
		else
			flag1 = true;
		button1.setEnabled(flag1);
	}

	public void onStartTrackingTouch(SeekBar seekbar) {}

	public void onStopTrackingTouch(SeekBar seekbar) {
		owner.requestSent = false;
	}

	SecondAmountSeekBarListener(EmbassyDialog embassydialog, EditText edittext, Button button1) {
		super();
		owner = embassydialog;
		input = edittext;
		button = button1;
	}
}
