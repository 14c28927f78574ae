package com.minelor.kings_empire.activity.building.wishing;

import android.view.View;

/**
 * Closes the result dialog and re-enables both buttons. It clears rewards but, unlike
 * ResultAnimationListener, leaves the wish slots as they are.
 */
final class DismissClickListener implements View.OnClickListener {
   final WishingActivity activity;

   DismissClickListener(WishingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      this.activity.resultDialog.dismiss();
      this.activity.closeButton.setEnabled(true);
      this.activity.wishButton.setEnabled(true);
      WishingActivity.clearRewards(this.activity);
   }
}
