package com.minelor.kings_empire.activity.building;

import android.view.View;

/**
 * Forwards every click to AcademyItemView.submitResearch for its owner and does nothing else.
 */
final class PanelActionListener implements View.OnClickListener {

    final AcademyItemView owner;

    PanelActionListener(AcademyItemView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        AcademyItemView.submitResearch(owner);
    }
}
