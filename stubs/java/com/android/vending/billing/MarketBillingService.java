// Stand-in for the market app's billing service: it answers every request "billing unavailable", so nothing is ever paid.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/** Bound through the action com.android.vending.billing.MarketBillingService.BIND. */
public class MarketBillingService extends Service {
    /** RESULT_BILLING_UNAVAILABLE in the v2 response codes. */
    static final int RESULT_BILLING_UNAVAILABLE = 3;

    private final IMarketBillingService.Stub binder = new IMarketBillingService.Stub() {
        @Override
        public Bundle sendBillingRequest(Bundle request) {
            Bundle response = new Bundle();
            response.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
            response.putLong("REQUEST_ID", -1L);
            return response;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
