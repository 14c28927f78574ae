package com.minelor.kings_empire.activity.building.wishing;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * Applies wishing-screen updates on the thread whose looper this handler is bound to, since only
 * that thread may touch the views.
 */
final class WishingHandler extends Handler {
   final WishingActivity activity;

   WishingHandler(WishingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {
      // Codes 1 to 16 each fill one slot. msg.obj must be a Drawable, or the cast throws
      // ClassCastException. msg.arg1 is shown as that slot's count, so for example arg1 = 3
      // displays "3". Any other code except 100 only reaches the base call.
      switch(msg.what) {
      case 1:
         this.activity.slotIcon1.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount1.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 2:
         this.activity.slotIcon2.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount2.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 3:
         this.activity.slotIcon3.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount3.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 4:
         this.activity.slotIcon4.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount4.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 5:
         this.activity.slotIcon5.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount5.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 6:
         this.activity.slotIcon6.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount6.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 7:
         this.activity.slotIcon7.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount7.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 8:
         this.activity.slotIcon8.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount8.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 9:
         this.activity.slotIcon9.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount9.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 10:
         this.activity.slotIcon10.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount10.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 11:
         this.activity.slotIcon11.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount11.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 12:
         this.activity.slotIcon12.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount12.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 13:
         this.activity.slotIcon13.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount13.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 14:
         this.activity.slotIcon14.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount14.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 15:
         this.activity.slotIcon15.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount15.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 16:
         this.activity.slotIcon16.setImageDrawable((Drawable)msg.obj);
         this.activity.slotCount16.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      // Code 100 ends loading. It hides the loading view, shows the wish button (0 is
      // View.VISIBLE) and hides the highlight while keeping its space (4 is View.INVISIBLE).
      case 100:
         this.activity.loadingView.hide();
         this.activity.wishButton.setVisibility(0);
         this.activity.highlightView.setVisibility(4);
      }

      // Handler.handleMessage does nothing by default, so every code, known or not, ends here
      // without effect.
      super.handleMessage(msg);
   }
}
