package com.minelor.kings_empire.activity.building;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tracks whether the X coordinate field holds a valid integer and refreshes the create button.
 */
final class CoordXWatcher implements TextWatcher {
    final CreateCityDialog owner;

    CoordXWatcher(CreateCityDialog createCityDialog) {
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
        // Whitespace-only text counts as empty.
        if (text != null && !text.trim().equals("")) {
            owner.coordXFilled = true;
            try {
                owner.coordX = Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                // not a valid int: the coordinate stays as it was and the field counts as unfilled
                owner.coordXFilled = false;
            }
        } else {
            owner.coordXFilled = false;
        }
        // Enabled only when all three flags are true. The non-short-circuit & gives the same
        // result as &&.
        if (owner.coordXFilled & owner.cityNameFilled & owner.coordYFilled) {
            owner.createButton.setEnabled(true);
        } else {
            owner.createButton.setEnabled(false);
        }
    }
}
