/*
 * Drives the confirm button and the seek bar from the gold amount typed into owner.goldInput.
 * owner.suppressSeekBarUpdates is set while each text change is handled and cleared in
 * afterTextChanged. Edits made while owner.seekBarTracking is set are skipped entirely.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.SeekBar;

import com.minelor.kings_empire.activity.state.SessionState;

/**
 * Syncs the seek bar to gold typed in owner.goldInput, limited by the alliance's gold rather than
 * city storage.
 */
final class ResourceAmountWatcher implements TextWatcher {

	private final SeekBar seekBar;
	final EmbassyDialog owner;

	public void afterTextChanged(Editable editable) {
		owner.suppressSeekBarUpdates = false;
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	ResourceAmountWatcher(EmbassyDialog embassydialog, SeekBar seekbar) {
		super();
		owner = embassydialog;
		seekBar = seekbar;
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		if (owner.seekBarTracking)
			return;
		owner.suppressSeekBarUpdates = true;
		String s = charsequence.toString();
		// Unlike AmountSyncWatcher, blank or single-space input also disables the confirm button.
		if (s == null || s.equals(" ") || s.equals("")) {
			owner.confirmButton.setEnabled(false);
			return;
		}
		long l = Long.valueOf(s);
		long l1 = SessionState.getInstance().globalState.alliance.gold;
		if (l > l1)
			owner.goldInput.setText(String.valueOf(l1));
		// Example: 400 typed with 1600 alliance gold and a bar max of 100 gives 0.25 × 100 =
		// progress 25.
		float f = (float) l / (float) l1;
		float f1 = f * (float) seekBar.getMax();
		seekBar.setProgress((int) f1);
		Button button = owner.confirmButton;
		boolean flag;
		if (l <= 0L)
			flag = false;
		else
			flag = true;
		button.setEnabled(flag);
	}
}
