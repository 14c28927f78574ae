/*
 * On click it empties the given input, which runs that field's TextWatchers, then moves the cursor
 * to the position ScreenAdapter.getTextLength reports. It behaves the same as
 * ClearTextClickListener.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;
import android.widget.EditText;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class ResetTextClickListener implements android.view.View.OnClickListener {

	private final EditText input;
	final EmbassyDialog owner;

	ResetTextClickListener(EmbassyDialog embassydialog, EditText edittext) {
		super();
		owner = embassydialog;
		input = edittext;
	}

	public void onClick(View view) {
		input.setText("");
		input.setSelection(ScreenAdapter.getTextLength(input));
	}
}
