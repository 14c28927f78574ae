/*
 * Empties the given input on click, which also runs any TextWatcher attached to that field, then
 * moves the cursor to the position ScreenAdapter.getTextLength reports.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;
import android.widget.EditText;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class ClearTextClickListener implements android.view.View.OnClickListener {

	private final EditText input;
	final EmbassyDialog owner;

	ClearTextClickListener(EmbassyDialog embassydialog, EditText edittext) {
		super();
		owner = embassydialog;
		input = edittext;
	}

	public void onClick(View view) {
		input.setText("");
		input.setSelection(ScreenAdapter.getTextLength(input));
	}
}
