/*
 * Opens a new alliance creation dialog on each tap and stores it in the owner's createDialog,
 * replacing any previous reference, so the owner's result callbacks can dismiss it.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.view.View;

final class CreateOpenListener implements View.OnClickListener {
   final EmbassyCreateView owner;
   private final Context context;

   CreateOpenListener(EmbassyCreateView owner, Context context) {
      this.owner = owner;
      this.context = context;
   }

   @Override
   public final void onClick(View v) {
      this.owner.createDialog = new CreateEmbassyDialog(this.owner, this.context);
      this.owner.createDialog.show();
   }
}
