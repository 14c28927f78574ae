/*
 * Handler bound to the thread that creates it; it applies a Drawable carried in a message's obj to
 * an academy row's icon, and handles only the what value 1.
 */
package com.minelor.kings_empire.activity.building;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler {
    final AcademyItemView owner;

    ImageHandler(AcademyItemView acadeDialog) {
        super();
        this.owner = acadeDialog;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: // '\001'
                owner.iconView.setImageDrawable((Drawable) message.obj);
                break;
        }
    }
}
