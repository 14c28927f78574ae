/*
 * Handles the resign dialog's OK button. It takes the first checked minister row, shows the
 * loader, hides OK, and queues a chief transfer to that member with the dialog as callback.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

import com.minelor.kings_empire.alliance.AllianceMember;
import com.minelor.kings_empire.network.ActionQueue;

final class ResignOkClickListener implements View.OnClickListener
{
    final EmbassyDialog dialog;

    ResignOkClickListener(EmbassyDialog embassyDialog)
    {
        dialog = embassyDialog;
    }

    @Override
    public final void onClick(View paramView)
    {
        int selected = 0;
        int i = 0;

        while (true)
        {
            // selected becomes -1 when no row is checked; ministers.get needs a real index, so
            // this relies on OK being enabled only while a row is checked.
            if (i >= dialog.ministerAdapter.getCount())
            {
                selected = -1;
                break;
            }

            if (((MinisterCheckItem)dialog.ministerAdapter.getItem(i)).checkBox.isChecked())
            {
                selected = i;
                break;
            }

            i++;
        }

        AllianceMember toChief = (AllianceMember)dialog.ministers.get(selected);
        dialog.loadingView.show();
        dialog.resignOkButton.setVisibility(View.INVISIBLE);
        ActionQueue queue = ActionQueue.getInstance();
        queue.transferChief(toChief, dialog);
    }
}
