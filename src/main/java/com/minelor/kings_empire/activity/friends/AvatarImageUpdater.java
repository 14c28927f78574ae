/*
 * Applies a loaded icon to a transport grid row. When the row's soldier count is zero the icon is
 * turned grayscale, and the result is stored on the soldier as well as shown in the row's image
 * view.
 */
package com.minelor.kings_empire.activity.friends;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.minelor.kings_empire.utils.GrayscaleUtil;

final class AvatarImageUpdater implements Runnable {
    final TransportGridItem holder;
    private final Drawable drawable;

    AvatarImageUpdater(TransportGridItem soldierGridItem, Drawable drawable) {
        this.holder = soldierGridItem;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        Drawable th = this.drawable;
        // Icons of soldiers with a zero count are shown in grayscale
        if (this.holder.soldier.getCount() == 0) {
            // This cast requires a BitmapDrawable whenever the count is zero; other drawable types
            // only pass through with a nonzero count.
            th = new BitmapDrawable(GrayscaleUtil.toGrayscale(((BitmapDrawable) this.drawable).getBitmap()));
        }
        this.holder.soldier.setIcon(th);
        this.holder.iconView.setImageDrawable(th);
    }
}
