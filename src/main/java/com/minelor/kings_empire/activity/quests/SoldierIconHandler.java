/*
 * Handler that applies a downloaded soldier icon on the thread it was created on. A message with
 * what 1 sets msg.obj as the background of the item view's icon, and any other message is ignored.
 */
package com.minelor.kings_empire.activity.quests;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class SoldierIconHandler extends Handler
{
    final SoldierItemView itemView;
    
    SoldierIconHandler(final SoldierItemView itemView) {
        this.itemView = itemView;
    }
    
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1: {
                this.itemView.icon.setBackgroundDrawable((Drawable)msg.obj);
                break;
            }
        }
        super.handleMessage(msg);
    }
}
