package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of AllianceCreateRequest: onAllianceDetailLoaded after the created or looked-up
 * alliance detail is stored in the session, onAllianceRequestFailed when the request or its
 * parsing fails. onAllianceRequestFailed is shared with ItemUpdateListener.
 */
public interface DualCloseListener {
    void onAllianceDetailLoaded();

    void onAllianceRequestFailed();
}
