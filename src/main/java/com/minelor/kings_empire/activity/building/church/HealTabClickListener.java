/*
 * Switches the church screen to the heal tab. It builds a new ChurchHealView, refreshes it and
 * places it in the container, then moves focus from the bless button to the heal button.
 */
package com.minelor.kings_empire.activity.building.church;

import android.view.View;

final class HealTabClickListener implements View.OnClickListener
{
    final BuildingChurchActivity activity;

    HealTabClickListener(BuildingChurchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Tapping the heal tab while it is current does nothing, so the existing panel is kept.
        if (this.activity.currentTab == 12)
        {
            return;
        }
        this.activity.currentTab = 12;
        this.activity.containerView.removeAllViews();
        // A new panel is made on each entry; BlessTabClickListener unbinds and drops it when
        // leaving.
        this.activity.subPanel = new ChurchHealView(this.activity);
        this.activity.subPanel.refreshHeal();
        if (this.activity.subPanel != null) {
            this.activity.containerView.addView(this.activity.subPanel);
        }
        this.activity.healButton.setFocusable(true);
        this.activity.healButton.setFocusableInTouchMode(true);
        this.activity.healButton.requestFocus();
        this.activity.blessButton.setFocusable(false);
        this.activity.blessButton.setFocusableInTouchMode(false);
    }
}
