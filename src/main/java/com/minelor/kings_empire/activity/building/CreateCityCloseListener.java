/*
 * Close button handler that dismisses the create-city dialog without sending anything.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class CreateCityCloseListener implements View.OnClickListener  {
    final CreateCityDialog owner;

    CreateCityCloseListener(CreateCityDialog createCityDialog) {
        owner = createCityDialog;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
