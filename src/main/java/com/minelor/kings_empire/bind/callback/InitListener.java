package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of RegisterRequest: onRegistered after the reply's city has been stored,
 * onRegisterFailed when the request or its parsing fails. Both must be implemented.
 */
public interface InitListener {
    void onRegisterFailed();

    void onRegistered();
}
