/*
 * Refuse button handler for the InviteView terms dialog: unticks the agree box, which leaves
 * updateRegisterButtonState no choice but to disable the register button, then closes the dialog.
 */
package com.minelor.kings_empire.activity.login;

import android.view.View;

import com.minelor.kings_empire.activity.settings.TermsDialog;

final class InviteDisagreeClickListener implements View.OnClickListener {
   private final TermsDialog dialog;
   final InviteView inviteView;

   InviteDisagreeClickListener(InviteView inviteView, TermsDialog dialog) {
      this.inviteView = inviteView;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      this.inviteView.agreeCheckBox.setChecked(false);
      this.inviteView.updateRegisterButtonState();
      this.dialog.dismiss();
   }
}
