/*
 * Holds the event row it is attached to, as the click listener of EmbassyEventItemView.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class EventItemClickListener implements View.OnClickListener {
   final EmbassyEventItemView item;

   EventItemClickListener(EmbassyEventItemView item) {
      this.item = item;
   }

   @Override
   public final void onClick(View v) {
   }
}
