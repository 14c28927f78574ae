/*
 * Agree button handler for the terms dialog opened from InviteView: ticks the agree box when it
 * exists, rechecks whether registration can be enabled, then closes the dialog.
 */
package com.minelor.kings_empire.activity.login;

import android.view.View;

import com.minelor.kings_empire.activity.settings.TermsDialog;

final class InviteAgreeClickListener implements View.OnClickListener {
   private final TermsDialog dialog;
   final InviteView inviteView;

   InviteAgreeClickListener(InviteView inviteView, TermsDialog dialog) {
      this.inviteView = inviteView;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      if(this.inviteView.agreeCheckBox != null) {
         this.inviteView.agreeCheckBox.setChecked(true);
      }

      this.inviteView.updateRegisterButtonState();
      this.dialog.dismiss();
   }
}
