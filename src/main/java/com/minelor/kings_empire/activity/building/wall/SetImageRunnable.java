package com.minelor.kings_empire.activity.building.wall;

import android.graphics.drawable.Drawable;

/**
 * Sets the downloaded tower image; posted so views are touched on the UI thread.
 */
final class SetImageRunnable implements Runnable {
    private final Drawable drawable;
    final WallBuildDialog owner;

    SetImageRunnable(WallBuildDialog dialog, Drawable paramDrawable) {
        owner = dialog;
        drawable = paramDrawable;
    }

    @Override
    public final void run() {
        owner.towerImageView.setImageDrawable(drawable);
    }
}
