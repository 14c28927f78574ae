/*
 * Runnable that puts a downloaded drawable into a soldier cell's icon. The cell posts it to the UI
 * thread once an image download finishes.
 */
package com.minelor.kings_empire.overview;

import android.graphics.drawable.Drawable;

final class IconImageUpdater implements Runnable
{
    final SoldierGridItem owner;
    private final Drawable drawable;

    IconImageUpdater(SoldierGridItem owner, Drawable drawable)
    {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public final void run()
    {
        this.owner.icon.setImageDrawable(this.drawable);
    }
}
