/*
 * Applies a downloaded craftsman icon to the dialog on the thread that created this handler. A
 * message with what 1 carries the Drawable in obj. When canMix is true the Drawable becomes the
 * image; otherwise a grayscale copy is stored in imageDrawable and set as the background.
 */
package com.minelor.kings_empire.activity.capital;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.minelor.kings_empire.utils.GrayscaleUtil;

final class CraftsmanMakeDetailHandler extends Handler
{
    final CraftsmanMakeDetailDialog owner;

    CraftsmanMakeDetailHandler(CraftsmanMakeDetailDialog craftsmanmakedetaildialog)
    {
        super();
        owner = craftsmanmakedetaildialog;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            if(owner.canMix)
            {
                owner.craftsmanIcon.setImageDrawable((Drawable)message.obj);
            } else
            {
                // The cast requires the downloaded drawable to be a BitmapDrawable.
                owner.imageDrawable = new BitmapDrawable(GrayscaleUtil.toGrayscale(((BitmapDrawable)message.obj).getBitmap()));
                owner.craftsmanIcon.setBackgroundDrawable(owner.imageDrawable);
            }
            break;
        }
    }
}
