/*
 * Back-button handler for the church screen; pressing it closes the owning BuildingChurchActivity
 * through ScreenAdapter.finishWithPushUp rather than a plain finish call.
 */
package com.minelor.kings_empire.activity.building.church;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class BackClickListener implements View.OnClickListener
{
    final BuildingChurchActivity activity;

    BackClickListener(BuildingChurchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        ScreenAdapter.finishWithPushUp(this.activity);
    }
}
