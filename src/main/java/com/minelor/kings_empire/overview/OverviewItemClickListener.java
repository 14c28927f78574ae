/*
 * Item-click listener bound to the overview activity. Its callback takes no action, so tapping a
 * list item changes nothing.
 */
package com.minelor.kings_empire.overview;

import android.view.View;
import android.widget.AdapterView;

final class OverviewItemClickListener implements AdapterView.OnItemClickListener
{
    final OverviewActivity activity;

    OverviewItemClickListener(OverviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
    }
}
