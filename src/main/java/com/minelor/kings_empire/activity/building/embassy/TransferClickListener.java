/*
 * On click it reads two whole-number amounts from the two inputs, shows the loading view and hides
 * the given button. It then queues both amounts on ActionQueue together with the player's alliance
 * membershipId and the owning dialog.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.network.ActionQueue;

final class TransferClickListener implements android.view.View.OnClickListener {

	private final Button hideButton;
	private final EditText firstInput;
	private final EditText secondInput;
	final EmbassyDialog owner;

	public void onClick(View view) {
		int i = 0;
		owner.loadingView.show();
		hideButton.setVisibility(View.INVISIBLE);
		String s = firstInput.getText().toString();
		String s1 = secondInput.getText().toString();
		int j;
		// An empty field counts as 0 instead of being parsed; for example, inputs "" and "15" give
		// j = 0 and i = 15.
		if (s != null && !s.equals(""))
			j = Integer.valueOf(s).intValue();
		else
			j = 0;
		if (s1 != null && !s1.equals(""))
			i = Integer.valueOf(s1).intValue();
		long l = SessionState.getInstance().globalState.alliance.membershipId;
		// Arguments go in this order: the second field's value, then the first field's, then the
		// player's membership id.
		ActionQueue.getInstance().add(i, j, l, owner);
	}

	TransferClickListener(EmbassyDialog embassydialog, Button button,
			EditText edittext, EditText edittext1) {
		super();
		owner = embassydialog;
		hideButton = button;
		firstInput = edittext;
		secondInput = edittext1;
	}
}
