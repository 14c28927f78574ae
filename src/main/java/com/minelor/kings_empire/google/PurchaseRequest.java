/*
 * Builds a REQUEST_PURCHASE bundle with the product id and payload and sends it to the market
 * service. If the reply carries a checkout PendingIntent, that intent is launched. If not, the
 * reply's response code goes straight to GooglePurchaseHub. Later results arrive through onResult
 * and reach the same hub.
 */
package com.minelor.kings_empire.google;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks the market to sell one product. With a purchase intent the market's checkout opens;
 * otherwise the response code goes to the purchase listener at once.
 */
final class PurchaseRequest extends BillingRequest {
    private final String productId;
    private final String developerPayload;

    PurchaseRequest(BillingService service, String productId, String developerPayload) {
        // Built with a start id of -1, as RestoreRequest is.
        super(service, -1);
        this.productId = productId;
        this.developerPayload = developerPayload;
    }

    @Override
    protected final long submitRequest() throws RemoteException {
        Bundle request = createRequestBundle("REQUEST_PURCHASE");
        request.putString("ITEM_ID", productId);
        request.putString("DEVELOPER_PAYLOAD", developerPayload);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        PendingIntent purchaseIntent = response.getParcelable("PURCHASE_INTENT");
        if (purchaseIntent == null) {
            GooglePurchaseHub.dispatchPurchase(ResponseCode.fromIndex(response.getInt("RESPONSE_CODE")));
            // noRequestId is returned because checkout never opened.
            return BillingConstants.noRequestId;
        }
        GooglePurchaseHub.dispatchIntent(purchaseIntent, new Intent());
        // Falls back to noRequestId when the reply has no REQUEST_ID.
        return response.getLong("REQUEST_ID", BillingConstants.noRequestId);
    }

    @Override
    protected void onResult(ResponseCode responseCode) {
        GooglePurchaseHub.dispatchPurchase(responseCode);
    }
}
