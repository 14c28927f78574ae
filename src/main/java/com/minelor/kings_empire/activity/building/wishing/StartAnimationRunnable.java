package com.minelor.kings_empire.activity.building.wishing;

import android.view.View;

/**
 * Shows the reward panel and starts its move animation. It has to run on the thread that owns
 * that view.
 */
final class StartAnimationRunnable implements Runnable {
   final WishingActivity activity;

   StartAnimationRunnable(WishingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.rewardLayout.setVisibility(View.VISIBLE);
      this.activity.rewardLayout.startAnimation(this.activity.rewardMoveAnim);
   }
}
