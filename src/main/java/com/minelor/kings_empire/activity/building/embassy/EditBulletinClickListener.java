/*
 * Submits the edited alliance bulletin. Empty text or a single space is ignored. Otherwise it
 * shows the dialog's loader, hides OK so it can't be pressed again, and queues an "edit_bulletin"
 * update for the current alliance with the dialog as callback.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.network.ActionQueue;

final class EditBulletinClickListener implements View.OnClickListener
{
    EditBulletinClickListener(EmbassyDialog embassyDialog)
    {
        dialog = embassyDialog;
    }

    @Override
    public final void onClick(View paramView)
    {
        String str = dialog.editView.getText().toString();

        if ((str == null) || (str.equals("")) || (str.equals(" ")))
        {
            return;
        }

        long allianceId = SessionState.getInstance().globalState.alliance.cityId;
        dialog.loadingView.show();
        dialog.okButton.setVisibility(View.INVISIBLE);
        ActionQueue queue = ActionQueue.getInstance();
        queue.updateAllianceText(str, "edit_bulletin", allianceId, dialog);
    }

    private final EmbassyDialog dialog;
}
