/*
 * Opens a skill row's bless dialog, which is a ResearchDialog built for that row's skill with the
 * row's CancelClickListener as its button action.
 */
package com.minelor.kings_empire.activity.building.church;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.ResearchDialog;

final class BlessClickListener implements View.OnClickListener
{
    final SkillItemView owner;

    BlessClickListener(SkillItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        // The dialog is created lazily and reused. CancelClickListener and dismissBlessDialog set
        // the field back to null, so the next tap builds a fresh dialog.
        if (this.owner.blessDialog == null)
        {
            this.owner.blessDialog = new ResearchDialog(this.owner.context, this.owner.skill, this.owner.clickListener,
                    true);
            this.owner.blessDialog.setButtonText(this.owner.context.getResources().getString(R.string.bless));
        }
        // Skips show when the dialog is already on screen, so rapid taps open it only once.
        if (!this.owner.blessDialog.isShowing()) {
            this.owner.blessDialog.show();
        }
    }
}
