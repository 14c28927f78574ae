/*
 * Relays billing callbacks to one replaceable BillingResponseHandler held in static state. Both
 * dispatch methods forward to it when one is set and drop the call when none is, and
 * notifyPurchaseAsync records a purchase on a new thread through PurchaseNotifyTask.
 */
package com.minelor.kings_empire.google;

import android.app.PendingIntent;
import android.content.Intent;

public class GooglePurchaseHub {
    /**
     * Package-visible so PurchaseNotifyTask can call it under the class lock.
     */
    static BillingResponseHandler listener;

    public static synchronized void clearListener() {
        listener = null;
    }

    public static void dispatchIntent(PendingIntent pendingIntent, Intent intent) {
        if (listener != null) {
            listener.startPendingIntent(pendingIntent, intent);
        }
    }

    public static void dispatchPurchase(ResponseCode purchaseInfo) {
        if (listener != null) {
            listener.onResponseCode(purchaseInfo);
        }
    }

    public static void notifyPurchaseAsync(PurchaseInfo purchaseInfo) {
        new Thread(new PurchaseNotifyTask(purchaseInfo)).start();
    }

    public static synchronized void setListener(BillingResponseHandler responseHandler) {
        listener = responseHandler;
    }
}
