/*
 * Opens the alliance search screen from the embassy create view.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rentevo.kingsempire.google.R;

final class SearchOpenListener implements View.OnClickListener {
   final EmbassyCreateView owner;
   private final Context context;

   SearchOpenListener(EmbassyCreateView owner, Context context) {
      this.owner = owner;
      this.context = context;
   }

   @Override
   public final void onClick(View v) {
      // overridePendingTransition is called right after startActivity, so the push-right
      // animations apply to this transition.
      Intent intent = new Intent(this.context, BuildingEmbassySearchActivity.class);
      ((Activity) this.context).startActivity(intent);
      ((Activity) this.context).overridePendingTransition(
         R.anim.push_right_in, R.anim.push_right_out
      );
   }
}
