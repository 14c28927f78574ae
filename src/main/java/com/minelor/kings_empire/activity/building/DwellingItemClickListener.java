/*
 * Click listener that each dwelling row registers on itself; it keeps a reference to that row.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class DwellingItemClickListener
    implements android.view.View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Clicking a dwelling row does nothing.
    }

    final DwellingListItem item;

    DwellingItemClickListener(DwellingListItem item) {
        this.item = item;
    }
}
