/*
 * Reruns RegisterView.updateRegisterButtonState on every callback of the account, password and
 * confirm fields, so the register button follows their contents; the afterTextChanged call sees
 * the final text and sets the state that stays.
 */
package com.minelor.kings_empire.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterTextWatcher implements TextWatcher {
   final RegisterView registerView;

   RegisterTextWatcher(RegisterView registerView) {
      this.registerView = registerView;
   }

   @Override
   public final void afterTextChanged(Editable s) {
      this.registerView.updateRegisterButtonState();
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      this.registerView.updateRegisterButtonState();
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      this.registerView.updateRegisterButtonState();
   }
}
