package com.minelor.kings_empire.google;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks the market for the purchases behind the notification ids, with the server's nonce. The
 * market answers with a PURCHASE_STATE_CHANGED broadcast.
 */
final class PurchaseInformationRequest extends BillingRequest {
    private final String[] notifyIds;
    private final long nonce;

    PurchaseInformationRequest(BillingService service, int startId, String[] notifyIds, long nonce) {
        super(service, startId);
        this.notifyIds = notifyIds;
        this.nonce = nonce;
    }

    @Override
    protected final long submitRequest() throws RemoteException {
        Bundle request = createRequestBundle("GET_PURCHASE_INFORMATION");
        request.putLong("NONCE", nonce);
        request.putStringArray("NOTIFY_IDS", notifyIds);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        checkResponseCode(response);
        return response.getLong("REQUEST_ID", BillingConstants.noRequestId);
    }
}
