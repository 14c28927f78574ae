/*
 * Keeps the dialog's coordY and coordYFilled in step with the Y field on every edit, then
 * re-checks the create button against all three shared flags.
 */
package com.minelor.kings_empire.activity.building;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tracks whether the Y coordinate field holds a parsable int and refreshes the create button.
 */
final class CoordYWatcher implements TextWatcher {
    final CreateCityDialog owner;

    CoordYWatcher(CreateCityDialog createCityDialog) {
        owner = createCityDialog;
    }

    @Override
    public final void afterTextChanged(Editable arg0) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (text != null && !text.trim().equals("")) {
            // Filled is set before parsing so that a parse failure can revert it; e.g. "12" stores
            // 12 and stays filled, while "1a" keeps the old coordY and clears the flag.
            owner.coordYFilled = true;
            try {
                owner.coordY = Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                // not a valid int: the field counts as unfilled
                owner.coordYFilled = false;
            }
        } else {
            owner.coordYFilled = false;
        }
        if (owner.coordXFilled & owner.cityNameFilled & owner.coordYFilled) {
            owner.createButton.setEnabled(true);
        } else {
            owner.createButton.setEnabled(false);
        }
    }
}
