package com.minelor.kings_empire.activity.building.wishing;

/**
 * Starts resultAnimation on resultView. It has to run on the thread that owns that view.
 */
final class StartAnimationRunnable implements Runnable {
   final WishingActivity activity;

   StartAnimationRunnable(WishingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.resultView.startAnimation(this.activity.resultAnimation);
   }
}
