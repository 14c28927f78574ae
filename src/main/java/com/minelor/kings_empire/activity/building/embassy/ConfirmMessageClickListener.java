/*
 * Reports confirmation to the dialog's handler, when one is set, as message 400 with
 * owner.donateType in arg1, then dismisses the dialog. With no handler it only dismisses.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.os.Message;
import android.view.View;

final class ConfirmMessageClickListener implements android.view.View.OnClickListener {

	final EmbassyDialog owner;

	ConfirmMessageClickListener(EmbassyDialog embassydialog) {
		super();
		owner = embassydialog;
	}

	public void onClick(View view) {
		if (owner.handler != null) {
			Message message = new Message();
			message.arg1 = owner.donateType;
			message.what = 400;
			owner.handler.sendMessage(message);
		}
		owner.dismiss();
	}
}
