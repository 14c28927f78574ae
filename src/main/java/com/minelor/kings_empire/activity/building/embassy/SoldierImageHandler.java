/*
 * Applies a downloaded soldier icon to its owning cell on the handler's thread; msg.obj must hold
 * a Drawable, and a null one clears the icon.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class SoldierImageHandler extends Handler {
   final EmbassySoldierItemView owner;

   SoldierImageHandler(EmbassySoldierItemView owner) {
      this.owner = owner;
   }

   @Override
   public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      Drawable drawable = (Drawable) msg.obj;
      this.owner.iconView.setImageDrawable(drawable);
   }
}
