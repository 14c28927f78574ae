/*
 * Closes the alliance creation dialog on cancel and clears the owner's createDialog field, so the
 * owner no longer points at a dismissed dialog.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class CancelCreateListener implements View.OnClickListener {
   final CreateEmbassyDialog dialog;

   CancelCreateListener(CreateEmbassyDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
      this.dialog.owner.createDialog = null;
   }
}
