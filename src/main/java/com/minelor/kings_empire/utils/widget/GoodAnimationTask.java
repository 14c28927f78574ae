package com.minelor.kings_empire.utils.widget;

import com.minelor.kings_empire.activity.ActivityState;

/**
 * Shows the "good" animation while the region status is positive and removes
 * it otherwise.
 */
final class GoodAnimationTask implements Runnable {
	final BuildingWidget owner;

	GoodAnimationTask(BuildingWidget owner) {
		this.owner = owner;
	}

	public final void run() {
		// Create an instance of the animation
		if (ActivityState.getInstance().sessionState.regionStatus > 0) {
			// Created only when absent, so repeated positive runs never add a second animation.
			if (owner.wishingWellGlow == null) {
				owner.wishingWellGlow = new FrameAnimationNode(23, "good", "goodAnimation");
				owner.wishingWellGlow.c(org.cocos2d.i.c.c(owner.building.frame.x
						+ owner.building.frame.width - 15, owner.building.frame.y + 110));
				owner.a(
						owner.wishingWellGlow, 1000);
			}
		} else {
			if (owner.wishingWellGlow != null) {
				owner.wishingWellGlow.v();
				owner.wishingWellGlow.a();
				// Cleared so a later positive status builds a fresh one.
				owner.wishingWellGlow = null;
			}
		}
	}
}
