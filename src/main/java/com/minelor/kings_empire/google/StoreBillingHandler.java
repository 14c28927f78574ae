/*
 * Billing handler for the store screen. A response code ends the StoreActivity's loading state. A
 * purchase update shows PaymentDialog's result with the item count and whether the purchase went
 * through. Response codes are switched on through a table, built on first use, that maps each
 * ordinal to a case number.
 */
package com.minelor.kings_empire.google;

import android.app.Activity;
import android.os.Handler;

import com.minelor.kings_empire.payment.PaymentDialog;
import com.minelor.kings_empire.store.StoreActivity;

public final class StoreBillingHandler extends BillingResponseHandler {
    private static int[] responseCodeMap;
    private Activity activity2;

    public StoreBillingHandler(Handler handler, Activity activity) {
        super(activity, handler);
        this.activity2 = activity;
    }

    /**
     * Built once and cached. The table maps OK to 1, USER_CANCELED to 2, SERVICE_UNAVAILABLE to 3,
     * BILLING_UNAVAILABLE to 4, ITEM_UNAVAILABLE to 5, DEVELOPER_ERROR to 6 and ERROR to 7. Each
     * store catches NoSuchFieldError, so a constant absent at run time only leaves its slot at 0.
     */
    private static int[] getResponseCodeMap() {
        int[] tmp = responseCodeMap;
        if (tmp == null) {
            tmp = new int[ResponseCode.values().length];
            try {
                tmp[ResponseCode.RESULT_BILLING_UNAVAILABLE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                tmp[ResponseCode.RESULT_DEVELOPER_ERROR.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
            try {
                tmp[ResponseCode.RESULT_ERROR.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }
            try {
                tmp[ResponseCode.RESULT_ITEM_UNAVAILABLE.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                tmp[ResponseCode.RESULT_OK.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                tmp[ResponseCode.RESULT_SERVICE_UNAVAILABLE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                tmp[ResponseCode.RESULT_USER_CANCELED.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            responseCodeMap = tmp;
        }
        return tmp;
    }

    @Override
    public final void onResponseCode(ResponseCode responseCode) {
        Activity activity = activity2;
        if ((activity instanceof StoreActivity)) {
            StoreActivity storeActivity = (StoreActivity) activity;
            storeActivity.stopLoading();
        }

        // Every case, the default included, returns with no further step, so stopLoading is the
        // only effect.
        switch (getResponseCodeMap()[responseCode.ordinal()]) {
            default:
                return;

            case 1:
                return;

            case 2:
                return;
        }

    }

    @Override
    public final void onPurchaseStateChanged(PurchaseInfo purchase) {
        // Only PURCHASED counts as success; CANCELED and REFUNDED both pass false.
        PaymentDialog.showPurchaseResult(String.valueOf(purchase.itemCount),
                (purchase.purchaseState == PurchaseState.PURCHASED));
    }
}
