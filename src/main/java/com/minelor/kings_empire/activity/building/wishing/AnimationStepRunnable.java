/*
 * Starts the highlight animation for one spin step: wraps highlightIndex to 0 once it passes the
 * last slot, shows the highlight image and plays the animation stored at that index.
 * SpinAnimationListener posts it after spinDelay milliseconds.
 */
package com.minelor.kings_empire.activity.building.wishing;

import android.view.View;
import android.view.animation.Animation;

final class AnimationStepRunnable implements Runnable {
   final SpinAnimationListener listener;

   AnimationStepRunnable(SpinAnimationListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      // animations is indexed 0 to 15, so 16 wraps to 0.
      if(this.listener.activity.highlightIndex >= 16) {
         this.listener.activity.highlightIndex = 0;
      }

      Animation animation = (Animation)this.listener.activity.animations.get(this.listener.activity.highlightIndex);
      this.listener.activity.wishBgImage.setVisibility(View.VISIBLE);
      this.listener.activity.wishBgImage.startAnimation(animation);
   }
}
