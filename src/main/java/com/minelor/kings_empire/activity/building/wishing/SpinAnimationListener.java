package com.minelor.kings_empire.activity.building.wishing;

import android.view.animation.Animation;

/**
 * Moves the highlight around the 16 slots. Each finished step schedules the next until the stop
 * rule holds, then the result is shown.
 */
final class SpinAnimationListener implements Animation.AnimationListener {
   final WishingActivity activity;

   SpinAnimationListener(WishingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      // Records the slot just highlighted before highlightIndex moves on.
      this.activity.animIndex = this.activity.selectedIndex;
      // Keeps stepping until the selected slot is reached after more than two passes
      if(this.activity.highlightIndex + 1 != this.activity.selectedIndex && (this.activity.highlightIndex != 15 || this.activity.selectedIndex != 0) || this.activity.wishStep <= 2) {
         // A slot exactly 8 away is opposite on the 16-slot ring. Each time the highlight passes
         // that point, wishStep goes up by one.
         if(this.activity.selectedIndex == this.activity.highlightIndex + 8 || this.activity.selectedIndex == this.activity.highlightIndex - 8) {
            WishingActivity owner = this.activity;
            owner.wishStep = owner.wishStep + 1;
         }

         WishingActivity owner = this.activity;
         // This can reach 16; AnimationStepRunnable wraps it back to 0 before using it.
         owner.highlightIndex = owner.highlightIndex + 1;
         this.activity.handler.postDelayed(new AnimationStepRunnable(this), this.activity.spinDelay);
      } else {
         WishingActivity owner = this.activity;
         // Advanced on the last step too, so highlightIndex lands on selectedIndex, or on 16 when
         // selectedIndex is 0.
         owner.highlightIndex = owner.highlightIndex + 1;
         this.activity.showReward();
      }

   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
