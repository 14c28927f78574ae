package com.minelor.kings_empire.activity.building.church;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class CancelClickListener implements View.OnClickListener
{
    final SkillItemView owner;

    CancelClickListener(SkillItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        // Shows loading and hides the bless button until onSkillActionDone or onSkillActionFailed
        // restores it. It then queues action code 6 for this skill, with the row as callback.
        this.owner.loadingView.show();
        this.owner.blessButton.setVisibility(View.GONE);
        this.owner.blessDialog.dismiss();
        this.owner.blessDialog = null;
        ActionQueue.getInstance().add(6, this.owner.skill.cityId, 0L, this.owner);
    }
}
