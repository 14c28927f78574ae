/*
 * Posted by BuildingChurchActivity.onEvent when the building's duration is zero or less; returns
 * the header item to its upgrade state on the UI thread.
 */
package com.minelor.kings_empire.activity.building.church;

final class UpdateHeaderDurationRunnable implements Runnable
{
    final BuildingChurchActivity activity;

    UpdateHeaderDurationRunnable(BuildingChurchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.headerItem.showUpgrade();
    }
}
