/*
 * Runnable for the overview screen. When the current city has no events, it swaps the activity's
 * container contents for the placeholder view and fills it with the no-events image and text. With
 * one or more events it changes nothing.
 */
package com.minelor.kings_empire.overview;

import android.view.View;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;

final class NoEventsUpdater implements Runnable
{
    final OverviewActivity activity;

    NoEventsUpdater(OverviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        int size = SessionState.getInstance().currentCity.events.size();
        if (size <= 0)
        {
            this.activity.container.removeAllViews();
            this.activity.container.addView(this.activity.noDataView);
            this.activity.noDataView.setVisibility(View.VISIBLE);
            // Unlike the no-soldier case, both the placeholder and its image are made visible
            // here.
            this.activity.findViewById(R.id.ov_no_imgview).setVisibility(View.VISIBLE);
            String noEvents = this.activity.getResources().getString(R.string.no_events);
            TextView noDataTextView = (TextView) this.activity.findViewById(R.id.ov_no_tview);
            noDataTextView.setText(noEvents);
        }
    }

}
