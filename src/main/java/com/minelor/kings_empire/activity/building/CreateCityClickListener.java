package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

/**
 * Sends coordX/coordY (as typed, or as the region map set them) with the name as typed.
 */
final class CreateCityClickListener implements View.OnClickListener {
    final CreateCityDialog owner;

    CreateCityClickListener(CreateCityDialog createCityDialog) {
        owner = createCityDialog;
    }

    @Override
    public final void onClick(View v) {
        // The owner receives the result through onStatus.
        ActionQueue.getInstance().createCity(owner.coordX, owner.coordY, owner.cityNameEdit.getText().toString(), owner);
    }
}
