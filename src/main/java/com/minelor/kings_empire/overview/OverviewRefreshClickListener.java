/*
 * Click handler that passes the owning activity to ScreenAdapter.finishWithPushUp; it reloads no
 * data itself, whatever its name suggests.
 */
package com.minelor.kings_empire.overview;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class OverviewRefreshClickListener implements View.OnClickListener
{
    final OverviewActivity activity;

    OverviewRefreshClickListener(OverviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        ScreenAdapter.finishWithPushUp(this.activity);
    }
}
