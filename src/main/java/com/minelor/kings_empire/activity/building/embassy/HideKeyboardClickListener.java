/*
 * On click it passes the embassy activity to ScreenAdapter.finishWithPushUp; the listener itself
 * touches no keyboard or input state.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class HideKeyboardClickListener implements android.view.View.OnClickListener {

    final BuildingEmbassyActivity activity;

    HideKeyboardClickListener(BuildingEmbassyActivity buildingembassyactivity)
    {
        super();
        activity = buildingembassyactivity;
    }

    public final void onClick(View view)
    {
        ScreenAdapter.finishWithPushUp(activity);
    }
}
