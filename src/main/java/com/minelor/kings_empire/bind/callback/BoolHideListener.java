package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of SessionLoginRequest: onLoggedIn after the reply's salt, city and config are stored,
 * onLoginFailed with the request's rememberLogin flag when the reply is empty or the request or its
 * parsing fails. Both must be implemented.
 */
public interface BoolHideListener {
    void onLoggedIn();

    void onLoginFailed(boolean rememberLogin);
}
