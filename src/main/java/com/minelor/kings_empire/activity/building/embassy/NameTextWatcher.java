/*
 * Enables the creation dialog's confirm button while the name field holds usable text.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.text.Editable;
import android.text.TextWatcher;

final class NameTextWatcher implements TextWatcher {
   final CreateEmbassyDialog dialog;

   NameTextWatcher(CreateEmbassyDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void beforeTextChanged(
      CharSequence s, int start, int count, int after
   ) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      String text = s.toString();
      // Only the empty string and exactly one space count as blank; two spaces or " x" still
      // enable confirm.
      if (text != null && !text.equals("") && !text.equals(" ")) {
         this.dialog.confirmButton.setEnabled(true);
      } else {
         this.dialog.confirmButton.setEnabled(false);
      }

   }

   @Override
   public final void afterTextChanged(Editable s) {
   }
}
