/*
 * Closes the embassy application screen when the view it is attached to is tapped, finishing
 * BuildingEmbassyApplicationActivity through ScreenAdapter.finishWithSlide.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class ApplicationCloseListener implements View.OnClickListener {
   final BuildingEmbassyApplicationActivity activity;

   ApplicationCloseListener(BuildingEmbassyApplicationActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      ScreenAdapter.finishWithSlide(this.activity);
   }
}
