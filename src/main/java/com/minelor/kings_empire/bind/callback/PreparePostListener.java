package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of SendEmailRequest: onEmailSent when the server accepts the email address,
 * onEmailSendFailed when the request fails. Both must be implemented.
 */
public interface PreparePostListener {
    void onEmailSendFailed();

    void onEmailSent();
}
