package com.minelor.kings_empire.bind.callback;

import com.minelor.kings_empire.alliance.RankEntry;

/**
 * onItem delivers a RankEntry; onError carries none.
 */
public interface ItemListener {
    void onItem(RankEntry rankEntry);

    void onError();
}
