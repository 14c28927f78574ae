/*
 * Marks the create-city name as filled when the typed text has any non-whitespace character, then
 * enables the create button only when the name and both coordinate flags are set; the coordinate
 * watchers share these three flags and repeat the same check.
 */
package com.minelor.kings_empire.activity.building;

import android.text.Editable;
import android.text.TextWatcher;

final class CityNameWatcher implements TextWatcher {
    final CreateCityDialog owner;

    CityNameWatcher(CreateCityDialog createCityDialog) {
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
            owner.cityNameFilled = true;
        } else {
            owner.cityNameFilled = false;
        }
        if (owner.coordXFilled & owner.cityNameFilled & owner.coordYFilled) {
            owner.createButton.setEnabled(true);
        } else {
            owner.createButton.setEnabled(false);
        }
    }
}
