/*
 * Opens a new FriendActionDialog for a friend row when its action button is clicked, keeps it in
 * the row's dialog field and places it at a fixed, screen-scaled offset from the button.
 */
package com.minelor.kings_empire.activity.friends;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class FriendActionClickListener implements View.OnClickListener {
    final FriendListItemView item;

    FriendActionClickListener(final FriendListItemView item) {
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        this.item.dialog = FriendActionDialog.create(this.item.context, this.item.friend);
        final Window window = this.item.dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        final int[] array = new int[2];
        // Place the popup relative to the action button, scaled to the screen
        this.item.actionButton.getLocationInWindow(array);
        // Each axis is scaled on its own, so with the button at window position (600, 900) and
        // both scales 1.0 the dialog is placed at x 255, y 395.
        attributes.x = (int) (array[0] - 345.0 * ScreenAdapter.getScaleX());
        attributes.y = (int) (array[1] - 505.0 * ScreenAdapter.getScaleY());
        window.setAttributes(attributes);
        this.item.dialog.show();
    }
}
