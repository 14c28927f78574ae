/*
 * Holds the three text views of one history row so that MuseumOfHistoryAdapter can take them from
 * the row's tag.
 */
package com.minelor.kings_empire.activity.capital;

import android.widget.TextView;

final class MuseumViewHolder {
    final MuseumOfHistoryAdapter owner;

    public TextView titleView;
    public TextView cityView;
    public TextView timeView;

    MuseumViewHolder(MuseumOfHistoryAdapter museumofhistoryadapter) {
        owner = museumofhistoryadapter;
    }
}
