/*
 * Click handler for a resource row that replaces the row's background with the platform's
 * transparent color.
 */
package com.minelor.kings_empire.overview;

import android.view.View;

final class ItemClickListener implements View.OnClickListener
{
    final ResourceItemView item;

    ItemClickListener(ResourceItemView view)
    {
        this.item = view;
    }

    @Override
    public final void onClick(View view)
    {
        this.item.setBackgroundColor(this.item.getResources().getColor(android.R.color.transparent));
    }
}
