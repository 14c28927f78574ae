/*
 * Runnable posted to the UI thread that copies a soldier cell's count into its text view, reading
 * the count when it runs rather than when it was posted.
 */
package com.minelor.kings_empire.overview;

final class CountTextUpdater implements Runnable
{
    final SoldierGridItem owner;

    CountTextUpdater(SoldierGridItem owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        String countText = String.valueOf(this.owner.soldier.getCount());
        this.owner.count.setText(countText);
    }
}
