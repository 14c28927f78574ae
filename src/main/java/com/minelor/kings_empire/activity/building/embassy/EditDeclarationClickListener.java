/*
 * Submits the text in owner.editView as the alliance's new declaration. Unless the text is exactly
 * empty or a single space, it shows the loading view, hides the OK button and queues an
 * "edit_declaration" action with the current alliance's cityId and the dialog.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.network.ActionQueue;

final class EditDeclarationClickListener implements android.view.View.OnClickListener {

	private final EmbassyDialog owner;

	public void onClick(View view) {
		String s = owner.editView.getText().toString();
		if (s != null && !s.equals("") && !s.equals(" ")) {
			long l = SessionState.getInstance().globalState.alliance.cityId;
			owner.loadingView.show();
			owner.okButton.setVisibility(View.INVISIBLE);
			ActionQueue.getInstance().add(s, "edit_declaration", l, owner);
		}
	}

	EditDeclarationClickListener(EmbassyDialog embassydialog) {
		super();
		owner = embassydialog;
	}
}
