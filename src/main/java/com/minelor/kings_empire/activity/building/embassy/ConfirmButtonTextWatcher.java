/*
 * Enables the given confirm button only while the typed text, with surrounding whitespace trimmed,
 * equals "ok" in any letter case. Any other text, including empty text, disables it.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

final class ConfirmButtonTextWatcher implements TextWatcher {
    private final Button confirmButton;
    final EmbassyDialog owner;

    public final void afterTextChanged(Editable editable) {}

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {}

    ConfirmButtonTextWatcher(EmbassyDialog embassydialog, Button button) {
        super();
        owner = embassydialog;
        confirmButton = button;
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        String s = charsequence.toString();
        // Example: " OK " enables the button; "okay" and "o k" disable it.
        if (s != null && s.trim().equalsIgnoreCase("ok"))
            confirmButton.setEnabled(true);
        else
            confirmButton.setEnabled(false);
    }
}
