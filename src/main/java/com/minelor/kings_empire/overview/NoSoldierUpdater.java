/*
 * Runnable for the overview screen that scans the current city's soldiers. If none has a positive
 * count, it replaces the activity's container contents with the placeholder view showing the
 * no-soldier text.
 */
package com.minelor.kings_empire.overview;

import android.view.View;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.model.train.SoldierInfo;

import java.util.List;

final class NoSoldierUpdater implements Runnable
{
    final OverviewActivity activity;

    NoSoldierUpdater(OverviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        List soldiers = SessionState.getInstance().currentCity.soldiers;
        int i = 0;
        // The placeholder is shown only when every soldier in the list has a zero count
        while (true)
        {
            // An empty list ends the loop at once, so no placeholder appears. Example: counts [0,
            // 3] break at index 1 on the positive count, while [0, 0] reach index 1 == size - 1
            // and show the placeholder.
            if (i < soldiers.size())
            {
                SoldierInfo info = (SoldierInfo) soldiers.get(i);
                if (info.getCount() > 0L)
                {
                    break;
                }

                if (i == soldiers.size() - 1)
                {
                    this.activity.container.removeAllViews();
                    this.activity.container.addView(this.activity.noDataView);
                    // The image is made INVISIBLE rather than GONE, so it still takes up its
                    // layout space.
                    this.activity.findViewById(R.id.ov_no_imgview).setVisibility(View.INVISIBLE);
                    String noSoldier = this.activity.getResources().getString(R.string.no_soldier);
                    TextView noDataTextView = (TextView) this.activity.findViewById(R.id.ov_no_tview);
                    noDataTextView.setText(noSoldier);
                    break;
                }

                i++;
            } else
            {
                break;
            }
        }
    }
}
