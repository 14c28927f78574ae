/*
 * Reruns InviteView.updateRegisterButtonState on each text callback of the four invite fields;
 * beforeTextChanged sees the old text and afterTextChanged the new, so the last call sets the
 * button state that stays.
 */
package com.minelor.kings_empire.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class InviteTextWatcher implements TextWatcher {
   final InviteView inviteView;

   InviteTextWatcher(InviteView inviteView) {
      this.inviteView = inviteView;
   }

   @Override
   public final void afterTextChanged(Editable s) {
      this.inviteView.updateRegisterButtonState();
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      this.inviteView.updateRegisterButtonState();
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      this.inviteView.updateRegisterButtonState();
   }
}
