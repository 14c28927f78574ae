/*
 * Switches the church screen to the bless tab. It clears the container, moves focus from the heal
 * button to the bless button and tears down any heal panel. It then shows the skill list, creating
 * the list's adapter only if none exists yet.
 */
package com.minelor.kings_empire.activity.building.church;

import android.view.View;

import com.minelor.kings_empire.activity.building.BuildingHeaderListItem;

final class BlessTabClickListener implements View.OnClickListener
{
    final BuildingChurchActivity activity;

    BlessTabClickListener(BuildingChurchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Tab code 11 is the bless tab and 12 the heal tab; tapping the tab already shown does
        // nothing.
        if (this.activity.currentTab == 11) {
            return;
        }
        this.activity.currentTab = 11;
        this.activity.containerView.removeAllViews();
        this.activity.blessButton.setFocusable(true);
        this.activity.blessButton.setFocusableInTouchMode(true);
        this.activity.blessButton.requestFocus();
        this.activity.healButton.setFocusable(false);
        this.activity.healButton.setFocusableInTouchMode(false);
        // The heal panel is discarded, with its listeners unbound, each time the bless tab is
        // entered; HealTabClickListener builds a new one when needed.
        if (this.activity.subPanel != null)
        {
            this.activity.subPanel.secondItem.unbindListeners();
            this.activity.subPanel.clearItems();
            this.activity.subPanel = null;
        }
        // onCreate always sets an adapter, so this branch runs only when the adapter is null; the
        // header is taken from position 0.
        if (this.activity.adapter == null)
        {
            this.activity.adapter = new SkillAdapter(this.activity, this.activity.building.skills);
            this.activity.listView.setAdapter(this.activity.adapter);
            this.activity.headerItem = ((BuildingHeaderListItem) this.activity.adapter.getItem(0));
        }
        this.activity.containerView.addView(this.activity.listView);
    }
}
