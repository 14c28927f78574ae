/*
 * Submits the alliance creation form: it checks the name, shows the owner's loading view, and
 * queues a createAlliance request with the owner as the callback.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.ActionQueue;

final class ConfirmCreateListener implements View.OnClickListener {
   final CreateEmbassyDialog dialog;

   ConfirmCreateListener(CreateEmbassyDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      // An empty announcement is allowed; only the name must be non-empty.
      if (this.dialog.nameEdit.getText() != null && !this.dialog.nameEdit.getText().toString().equals("")) {
         this.dialog.owner.loadingView.show();
         // Hiding confirm stops a second tap from queuing a duplicate request while this one is
         // pending.
         this.dialog.confirmButton.setVisibility(View.GONE);
         // Newlines are stripped from both fields, so a name typed as "My" newline "Clan" is sent
         // as "MyClan".
         String name = this.dialog.nameEdit.getText().toString().replace("\n", "");
         String ann = this.dialog.annEdit.getText().toString().replace("\n", "");
         String token = PlayerAccount.getCurrent().getToken();
         ActionQueue.getInstance().createAlliance(token, name, ann, this.dialog.owner);
      }

   }
}
