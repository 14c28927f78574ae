package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of LoginRequest: onUserServerLoaded with the server id the request was built with,
 * after the user's server info is stored; onUserServerLoadFailed when the request or its parsing
 * fails or no server URL was stored.
 */
public interface IntListener {
    void onUserServerLoaded(int serverId);

    void onUserServerLoadFailed();
}
