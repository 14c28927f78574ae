/*
 * Applies UI updates sent as messages, so views are changed on the handler's thread. Codes 1 to 16
 * each fill one reward slot: msg.obj supplies the slot image and msg.arg1 the number shown in its
 * label. Code 100 ends the loading phase, and any other code changes nothing before reaching the
 * base handler.
 */
package com.minelor.kings_empire.activity.building.wishing;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class WishingHandler extends Handler {
   final WishingActivity activity;

   /**
    * The no-argument Handler constructor binds to the Looper of the creating thread, so it must be
    * built on the thread that owns the activity's views, which then receive every update below.
    */
   WishingHandler(WishingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {
      // Codes are 1-based, unlike the 0-based highlight animations: what=3, obj=a drawable,
      // arg1=250 puts that drawable in slot image 3 and the text "250" in label 3.
      switch(msg.what) {
      case 1:
         // msg.obj is cast without a check, so a sender must pass a Drawable with codes 1 to 16 or
         // this throws ClassCastException; a null obj clears the slot image.
         this.activity.wishSlotImage1.setImageDrawable((Drawable)msg.obj);
         // arg1 is written as a plain decimal string, so 0 shows "0" and a negative value keeps
         // its minus sign.
         this.activity.rewardLabel1.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 2:
         this.activity.wishSlotImage2.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel2.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 3:
         this.activity.wishSlotImage3.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel3.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 4:
         this.activity.wishSlotImage4.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel4.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 5:
         this.activity.wishSlotImage5.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel5.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 6:
         this.activity.wishSlotImage6.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel6.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 7:
         this.activity.wishSlotImage7.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel7.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 8:
         this.activity.wishSlotImage8.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel8.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 9:
         this.activity.wishSlotImage9.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel9.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 10:
         this.activity.wishSlotImage10.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel10.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 11:
         this.activity.wishSlotImage11.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel11.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 12:
         this.activity.wishSlotImage12.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel12.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 13:
         this.activity.wishSlotImage13.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel13.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 14:
         this.activity.wishSlotImage14.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel14.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 15:
         this.activity.wishSlotImage15.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel15.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      case 16:
         this.activity.wishSlotImage16.setImageDrawable((Drawable)msg.obj);
         this.activity.rewardLabel16.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
         break;
      // Code 100 ends loading. It hides the loading view, shows the wish button and
      // hides the highlight while keeping its space (INVISIBLE).
      case 100:
         this.activity.loadingView.hide();
         this.activity.wishButton.setVisibility(View.VISIBLE);
         this.activity.wishBgImage.setVisibility(View.INVISIBLE);
      }

      // Runs for every code after the switch; the base Handler.handleMessage does nothing, so this
      // adds no behaviour.
      super.handleMessage(msg);
   }
}
