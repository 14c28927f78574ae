/*
 * Applies a downloaded soldier icon on the thread whose looper this handler was created on.
 * SoldierItemView creates it as a field and sends message 1 from didFinishedDownImage. Any other
 * message is ignored.
 */
package com.minelor.kings_empire.activity.building;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class SoldierItemIconHandler extends Handler {

    final SoldierItemView owner;

    SoldierItemIconHandler(SoldierItemView owner) {
        this.owner = owner;
    }

    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                owner.soldierIconView.setImageDrawable((Drawable) msg.obj);
                return;
            default:
                return;
        }
    }
}
