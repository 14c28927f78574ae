/*
 * Posted by BuildingChurchActivity.onEvent on the building's level key; refreshes the header item
 * on the UI thread.
 */
package com.minelor.kings_empire.activity.building.church;

final class UpdateHeaderProgressRunnable implements Runnable
{
    final BuildingChurchActivity activity;

    UpdateHeaderProgressRunnable(BuildingChurchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.headerItem.refresh();
    }
}
