package com.minelor.kings_empire.utils.widget;

import com.minelor.kings_empire.activity.state.SessionState;

/**
 * Shows the "good" animation while the city has wishes left and removes
 * it otherwise.
 */
final class GoodAnimationTask implements Runnable {
	final BuildingWidget owner;

	GoodAnimationTask(BuildingWidget owner) {
		this.owner = owner;
	}

	public final void run() {
		// Create an instance of the animation
		if (SessionState.getInstance().currentCity.wishingCount > 0) {
			// Created only when absent, so repeated positive runs never add a second animation.
			if (owner.wishingWellGlow == null) {
				owner.wishingWellGlow = new FrameAnimationNode(23, "good", "goodAnimation");
				owner.wishingWellGlow.c(org.cocos2d.i.c.c(owner.buildingSprite.p().a.a
						+ owner.buildingSprite.p().b.a - 15, owner.buildingSprite.p().a.b + 110));
				owner.a(
						owner.wishingWellGlow, 1000);
			}
		} else {
			if (owner.wishingWellGlow != null) {
				owner.wishingWellGlow.v();
				owner.wishingWellGlow.a();
				// Cleared so a later positive count builds a fresh one.
				owner.wishingWellGlow = null;
			}
		}
	}
}
