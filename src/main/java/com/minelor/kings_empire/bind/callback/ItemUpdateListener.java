package com.minelor.kings_empire.bind.callback;

import com.minelor.kings_empire.c.alliance.AllianceInfo;

/**
 * Callbacks of AllianceInfoRequest: onAllianceInfoLoaded with the parsed alliance,
 * onAllianceRequestFailed when the request or its parsing fails. onAllianceRequestFailed carries no
 * AllianceInfo and is shared with DualCloseListener.
 */
public interface ItemUpdateListener {
    void onAllianceInfoLoaded(AllianceInfo item);

    void onAllianceRequestFailed();
}
