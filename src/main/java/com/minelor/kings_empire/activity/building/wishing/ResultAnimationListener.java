package com.minelor.kings_empire.activity.building.wishing;

import android.view.animation.Animation;

/**
 * Once the result animation ends, clears rewards and wish slots, then re-enables the close and
 * wish buttons.
 */
final class ResultAnimationListener implements Animation.AnimationListener {
   final WishingActivity activity;

   ResultAnimationListener(WishingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      WishingActivity.clearRewards(this.activity);
      WishingActivity.clearWishSlots(this.activity);
      // Re-enabled only after both clears, so the next wish starts from empty rewards and slots.
      this.activity.closeButton.setEnabled(true);
      this.activity.wishButton.setEnabled(true);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
