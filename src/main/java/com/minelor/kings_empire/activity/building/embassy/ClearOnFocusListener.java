/*
 * Empties the input whenever it gains focus. On every focus change, gained or lost, it moves the
 * cursor to the position ScreenAdapter.getTextLength reports, so losing focus keeps the text and
 * only moves the cursor.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;
import android.widget.EditText;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class ClearOnFocusListener implements android.view.View.OnFocusChangeListener {

	private final EditText input;
	final EmbassyDialog owner;

	ClearOnFocusListener(EmbassyDialog embassydialog, EditText edittext) {
		super();
		owner = embassydialog;
		input = edittext;
	}

	public void onFocusChange(View view, boolean flag) {
		if (flag)
			input.setText("");
		input.setSelection(ScreenAdapter.getTextLength(input));
	}
}
