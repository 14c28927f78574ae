package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of UserActionRequest: onUserActionDone when the server accepts the action,
 * onUserActionFailed when the request fails. Both must be defined, even as empty bodies.
 */
public interface StartStopListener {
    void onUserActionDone();

    void onUserActionFailed();
}
