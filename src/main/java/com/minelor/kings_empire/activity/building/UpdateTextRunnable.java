/*
 * Runnable that copies the owner's skill.effective value into its functionNameView when run.
 */
package com.minelor.kings_empire.activity.building;

final class UpdateTextRunnable implements Runnable {
    final AcademyItemView owner;

    UpdateTextRunnable(AcademyItemView academyItemView) {
        owner = academyItemView;
    }
    @Override
    public final void run() {
        owner.functionNameView.setText(owner.skill.effective);
    }
}
