/*
 * Adjusts the shared spinDelay that SpinAnimationListener uses as its postDelayed wait, so the
 * spin speeds up early and slows down after wishStep passes 2. The task only changes the number;
 * each posted step reads whatever value is current when it is posted.
 */
package com.minelor.kings_empire.activity.building.wishing;

import java.util.TimerTask;

final class SpeedAdjustTimerTask extends TimerTask {
   final WishingActivity activity;

   SpeedAdjustTimerTask(WishingActivity activity) {
      this.activity = activity;
   }

   // Lengthens the spin step delay once wishStep passes 2, shortens it before (not below 10)
   @Override
   public final void run() {
      if(this.activity.wishStep > 2) {
         if(this.activity.selectedIndex <= 9 && this.activity.selectedIndex >= 12) {
            if(this.activity.selectedIndex >= 12) {
               WishingActivity owner = this.activity;
               owner.spinDelay = owner.spinDelay + 10L;
            } else if(this.activity.selectedIndex < 6) {
               WishingActivity owner = this.activity;
               owner.spinDelay = owner.spinDelay + 25L;
            } else {
               WishingActivity owner = this.activity;
               owner.spinDelay = owner.spinDelay + 20L;
            }
         } else {
            WishingActivity owner = this.activity;
            owner.spinDelay = owner.spinDelay + 10L;
         }
      } else if(this.activity.wishStep == 0) {
         // Step 0 cuts 10 per run: 35 becomes 25, then 15, then 5, which the clamp below raises to
         // 10.
         WishingActivity owner = this.activity;
         owner.spinDelay = owner.spinDelay - 10L;
         if(this.activity.spinDelay < 10L) {
            this.activity.spinDelay = 10L;
         }
      } else if(this.activity.wishStep == 2 || this.activity.wishStep == 1) {
         // Steps 1 and 2 cut only 2 per run, with the same floor of 10; a negative wishStep leaves
         // the delay unchanged.
         WishingActivity owner = this.activity;
         owner.spinDelay = owner.spinDelay - 2L;
         if(this.activity.spinDelay < 10L) {
            this.activity.spinDelay = 10L;
         }
      }

   }
}
