package com.minelor.kings_empire.bind.callback;

/**
 * onConnect and onDisconnect pass no reason or status.
 */
public interface ConnectionListener {
    void onConnect();

    void onDisconnect();
}
