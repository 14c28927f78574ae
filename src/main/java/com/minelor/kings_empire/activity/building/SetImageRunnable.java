/*
 * Carries a downloaded drawable to the UI thread and puts it into the item header dialog's icon
 * view.
 */
package com.minelor.kings_empire.activity.building;

import android.graphics.drawable.Drawable;

final class SetImageRunnable implements Runnable {
    final ItemHeaderDialog owner;
    private final Drawable drawable;

    SetImageRunnable(ItemHeaderDialog dialog, Drawable imageDrawable) {
        owner = dialog;
        drawable = imageDrawable;
    }
    @Override
    public final void run() {
        owner.iconView.setImageDrawable(drawable);
    }
}
