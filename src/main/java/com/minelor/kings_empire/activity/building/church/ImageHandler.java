/*
 * Handler that applies a downloaded skill icon to its row. A message with what set to 1 carries a
 * Drawable that goes into the row's icon view, and every other code is ignored.
 */
package com.minelor.kings_empire.activity.building.church;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler
{
    final SkillItemView owner;

    ImageHandler(SkillItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
            default:
                return;
            case 1:
                this.owner.iconView.setImageDrawable((Drawable) message.obj);
                return;
        }
    }
}
