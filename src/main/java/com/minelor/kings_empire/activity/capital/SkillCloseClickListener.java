/*
 * Dismisses the SkillDialog it was built with when the close button is clicked.
 */
package com.minelor.kings_empire.activity.capital;

import android.view.View;

final class SkillCloseClickListener
    implements android.view.View.OnClickListener
{
    final SkillDialog owner;

    SkillCloseClickListener(SkillDialog skilldialog)
    {
        owner = skilldialog;
    }

    @Override
    public final void onClick(View view)
    {
        owner.dismiss();
    }
}
