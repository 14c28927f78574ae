package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of ChangePasswordRequest: onPasswordChanged when the server accepts the new
 * password, onPasswordChangeFailed when the request fails.
 */
public interface EnterExitListener {
    void onPasswordChanged();

    void onPasswordChangeFailed();
}
