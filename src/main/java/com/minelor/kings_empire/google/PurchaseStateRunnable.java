/*
 * Delivers one purchase to a handler's onPurchaseStateChanged when run; dispatchPurchase posts it
 * so the call happens on that Handler's thread.
 */
package com.minelor.kings_empire.google;

final class PurchaseStateRunnable implements Runnable {
    final BillingResponseHandler handler;
    private final PurchaseInfo purchase;

    PurchaseStateRunnable(BillingResponseHandler handler,
                          PurchaseInfo purchase) {
        this.handler = handler;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        this.handler.onPurchaseStateChanged(this.purchase);
    }
}
