package com.minelor.kings_empire.bind.callback;

import com.minelor.kings_empire.c.alliance.AllianceInfo;

/**
 * onRemove carries no AllianceInfo, so it cannot say which alliance was removed.
 */
public interface ItemUpdateListener {
    void onItemChanged(AllianceInfo item);

    void onRemove();
}
