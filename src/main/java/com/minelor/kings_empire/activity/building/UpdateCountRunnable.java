/*
 * When run, writes the owner's skill level as text into its levelView.
 */
package com.minelor.kings_empire.activity.building;

final class UpdateCountRunnable implements Runnable {

    final AcademyItemView owner;

    UpdateCountRunnable(AcademyItemView owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.levelView.setText(String.valueOf(owner.skill.level));
    }
}
