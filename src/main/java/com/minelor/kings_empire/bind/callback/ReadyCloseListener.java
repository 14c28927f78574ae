package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of ActionRequest: onActionDone after the reply has been applied to the current city,
 * onActionFailed when the request or its parsing fails. Implementers must define both.
 */
public interface ReadyCloseListener {
    void onActionFailed();

    void onActionDone();
}
