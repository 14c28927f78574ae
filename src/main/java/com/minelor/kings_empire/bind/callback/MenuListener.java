package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of UsernameRequest: onUsernameSent when the server accepts the username,
 * onUsernameSendFailed when the request fails.
 */
public interface MenuListener {
    void onUsernameSent();

    void onUsernameSendFailed();
}
