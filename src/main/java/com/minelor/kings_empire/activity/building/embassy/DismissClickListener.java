/*
 * Click listener that closes the EmbassyDialog it was built with; the resign dialog uses it for
 * its close button.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
    final EmbassyDialog dialog;
    DismissClickListener(EmbassyDialog embassyDialog)
    {
        dialog = embassyDialog;
    }
    @Override
    public final void onClick(View paramView)
    {
        dialog.dismiss();
    }
}
