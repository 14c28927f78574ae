/*
 * Tracks scrolling of the overview's events list through flags on the activity, acting only while
 * eventsTabActive is set. A touch scroll clears firstLoad, and each later scroll callback then
 * marks eventsPending while scrollEnabled is false. The next idle state clears eventsPending and
 * sets firstLoad again, so eventsPending reflects scrolling since the last touch and is cleared
 * when the list comes to rest.
 */
package com.minelor.kings_empire.overview;

import android.widget.AbsListView;

final class OverviewScrollListener implements AbsListView.OnScrollListener
{
    final OverviewActivity activity;

    OverviewScrollListener(OverviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state)
    {
        if (this.activity.eventsTabActive)
        {
            switch (state)
            {
                // Idle: clear the pending flag and re-arm firstLoad.
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    this.activity.eventsPending = false;
                    this.activity.firstLoad = true;
                    break;
                // Touch scroll: turn scrollEnabled off. Fling is ignored.
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    OverviewActivity.access$200(this.activity);
                    this.activity.firstLoad = false;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (this.activity.eventsTabActive)
        {
            if (!this.activity.scrollEnabled)
            {
                // Scroll callbacks that arrive while firstLoad is still set, such as those after
                // an idle state, leave eventsPending untouched.
                if (!this.activity.firstLoad)
                {
                    this.activity.eventsPending = true;
                }
            }
        }
    }
}
