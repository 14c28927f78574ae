/*
 * Builds and shows a new ResearchDialog for the owner's skill on every click, with the owner's
 * stopListener and false as arguments.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class ShowResearchListener implements View.OnClickListener {

    final AcademyItemView owner;

    ShowResearchListener(AcademyItemView owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {

        owner.dialog = null;

        // Any earlier dialog is only dereferenced here, not dismissed.
        owner.dialog = new ResearchDialog(
                owner.context,
                owner.skill,
                owner.stopListener,
                false
        );
        owner.dialog.show();
    }
}
