/*
 * Close button handler that dismisses the item header dialog.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class ItemHeaderCloseListener implements View.OnClickListener {
    final ItemHeaderDialog owner;

    ItemHeaderCloseListener(ItemHeaderDialog dialog) {
        owner = dialog;
    }
    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
