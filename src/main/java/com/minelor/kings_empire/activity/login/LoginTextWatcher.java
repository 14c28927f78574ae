/*
 * Reruns LoginView.updateLoginButtonState on each callback of the account and password fields;
 * beforeTextChanged sees the old text and afterTextChanged the new, so the last call decides the
 * button state.
 */
package com.minelor.kings_empire.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginTextWatcher implements TextWatcher {
   final LoginView loginView;

   LoginTextWatcher(LoginView loginView) {
      this.loginView = loginView;
   }

   @Override
   public final void afterTextChanged(Editable s) {
      LoginView.updateLoginButtonState(this.loginView);
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      LoginView.updateLoginButtonState(this.loginView);
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      LoginView.updateLoginButtonState(this.loginView);
   }
}
