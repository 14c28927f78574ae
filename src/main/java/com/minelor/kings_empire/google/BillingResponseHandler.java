/*
 * Launches billing pending intents from an Activity and hands purchase updates to subclasses on a
 * Handler's thread. The constructor looks up the Activity's startIntentSender(IntentSender,
 * Intent, int, int, int) by reflection once. startPendingIntent uses that method when it was found
 * and PendingIntent.send otherwise. Subclasses supply onResponseCode and onPurchaseStateChanged,
 * and the second is reached through dispatchPurchase.
 */
package com.minelor.kings_empire.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;

import java.lang.reflect.Method;

public abstract class BillingResponseHandler {
    private static final Class[] intentSenderParamTypes = {IntentSender.class, Intent.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
    private final Activity activity;
    /**
     * Reused for every launch; all five slots are overwritten before each invoke.
     */
    private Object[] intentSenderArgs = new Object[5];
    private Method startIntentSenderMethod;
    private final Handler handler;

    public BillingResponseHandler(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        try {
            this.startIntentSenderMethod = this.activity.getClass().getMethod(
                    "startIntentSender", intentSenderParamTypes);
        } catch (SecurityException e) {
            this.startIntentSenderMethod = null;
        } catch (NoSuchMethodException e) {
            this.startIntentSenderMethod = null;
        }
    }

    final void startPendingIntent(PendingIntent pendingIntent, Intent intent) {
        if (this.startIntentSenderMethod != null) {
            try {
                this.intentSenderArgs[0] = pendingIntent.getIntentSender();
                this.intentSenderArgs[1] = intent;
                this.intentSenderArgs[2] = 0;
                this.intentSenderArgs[3] = 0;
                this.intentSenderArgs[4] = 0;
                this.startIntentSenderMethod.invoke(this.activity, this.intentSenderArgs);
            } catch (Exception e) {
            }
        } else
            try {
                pendingIntent.send(this.activity, 0, intent);
            } catch (PendingIntent.CanceledException e) {
            }
    }

    public abstract void onResponseCode(ResponseCode responseCode);

    public abstract void onPurchaseStateChanged(PurchaseInfo purchase);

    final void dispatchPurchase(PurchaseInfo purchase) {
        // Posting makes onPurchaseStateChanged run on the Handler's thread rather than the
        // caller's.
        this.handler.post(new PurchaseStateRunnable(this, purchase));
    }
}
