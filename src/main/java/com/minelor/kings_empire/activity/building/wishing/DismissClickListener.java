package com.minelor.kings_empire.activity.building.wishing;

import android.view.View;

/**
 * Closes the out-of-wishes dialog, re-enables both buttons and clears the wishing flag.
 */
final class DismissClickListener implements View.OnClickListener {
   final WishingActivity activity;

   DismissClickListener(WishingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      this.activity.messageDialog.dismiss();
      this.activity.closeButton.setEnabled(true);
      this.activity.wishButton.setEnabled(true);
      this.activity.clearWishingFlag();
   }
}
