/*
 * Finishes BuildingEmbassyEventActivity through ScreenAdapter.finishWithSlide when the view it is
 * attached to is tapped; the activity is fixed at construction.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class EventCloseListener implements View.OnClickListener {
   final BuildingEmbassyEventActivity activity;

   EventCloseListener(BuildingEmbassyEventActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      ScreenAdapter.finishWithSlide(this.activity);
   }
}
