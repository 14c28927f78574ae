package com.minelor.kings_empire.activity.building.wishing;

import android.view.animation.Animation;

/**
 * Once the reward has moved into its panel, clears the wishing flag and sweeps the highlight over
 * the reward, then re-enables the close and wish buttons.
 */
final class ResultAnimationListener implements Animation.AnimationListener {
   final WishingActivity activity;

   ResultAnimationListener(WishingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      this.activity.clearWishingFlag();
      this.activity.startHighlight();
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
