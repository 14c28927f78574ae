package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of AllianceDonateRequest: onDonated after the reply has reloaded the city resources
 * and the alliance, onDonateFailed when the request or its parsing fails. Both must be
 * implemented.
 */
public interface ReadyListener {
    void onDonateFailed();

    void onDonated();
}
