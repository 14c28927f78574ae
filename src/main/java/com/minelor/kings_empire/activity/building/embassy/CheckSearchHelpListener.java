/*
 * Opens GameHelpActivity from the embassy check search screen.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Intent;
import android.view.View;

import com.minelor.kings_empire.activity.GameHelpActivity;

final class CheckSearchHelpListener implements View.OnClickListener {
   final BuildingEmbassyCheckSearchActivity activity;

   CheckSearchHelpListener(BuildingEmbassyCheckSearchActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent();
      intent.setClass(this.activity, GameHelpActivity.class);
      // The help screen receives the activity's buildingType under the "building_type" key, read
      // when the tap happens rather than at construction.
      intent.putExtra("building_type", this.activity.buildingType);
      this.activity.startActivity(intent);
   }
}
