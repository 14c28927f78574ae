/*
 * Posted by BuildingChurchActivity.onEvent when the building's duration is positive; switches the
 * header item to its speed-up state on the UI thread.
 */
package com.minelor.kings_empire.activity.building.church;

final class RefreshHeaderRunnable implements Runnable
{
    final BuildingChurchActivity activity;

    RefreshHeaderRunnable(BuildingChurchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.headerItem.showSpeedUp();
    }
}
