package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of DealRequest: onDealDone when the market deal action is accepted, onDealFailed
 * when the request or its parsing fails. Implementers must define both.
 */
public interface ObserverListener {
    void onDealDone();

    void onDealFailed();
}
