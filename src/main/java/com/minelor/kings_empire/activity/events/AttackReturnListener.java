/*
 * Asks the player to confirm calling an army back, showing the gem cost; the prompt is built once,
 * kept on the row and wired to CancelArmyListener, which sends the request.
 */
package com.minelor.kings_empire.activity.events;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.CustomDialog;

import java.util.HashMap;

final class AttackReturnListener
	implements View.OnClickListener
{
	AttackReturnListener(EventItemView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View p1)
	{
		if (owner.confirmDialog == null)
		{
			owner.confirmDialog = CustomDialog.createPromptWithCancelDialog(
					owner.context,
					owner.context.getResources().getString(R.string.tips),
					owner.context.getResources().getString(R.string.attack_return_question));
			HashMap gemMap = new HashMap();
			// The cost comes from the session's game config and is passed as a string under the
			// key gems.
			gemMap.put("gems", String.valueOf(SessionState.getInstance().gameConfig.cancelArmyGems));
			owner.confirmDialog.showItemMap(gemMap);
			// push confirm
			owner.confirmDialog.setConfirmListener(new CancelArmyListener(owner));
			owner.confirmDialog.show();
		}
		// An existing dialog is simply shown again; CancelArmyListener nulls it after confirming,
		// so the next click builds a fresh prompt.
		owner.confirmDialog.show();
	}

	final EventItemView owner;
}
