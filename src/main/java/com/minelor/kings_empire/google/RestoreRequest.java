/*
 * Sends a RESTORE_TRANSACTIONS bundle carrying the signed data, its signature and an extra string
 * as the developer payload. It then checks the reply's response code and returns the market's
 * request id.
 */
package com.minelor.kings_empire.google;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks the market to restore earlier transactions, passing on the signed purchase data the
 * caller holds.
 */
final class RestoreRequest extends BillingRequest {
    private final String signedData;
    private final String signature;
    private final String extraData;

    RestoreRequest(BillingService service, String signedData, String signature, String extraData) {
        super(service, -1);
        this.signedData = signedData;
        this.signature = signature;
        this.extraData = extraData;
    }

    @Override
    protected final long submitRequest() throws RemoteException {
        Bundle request = createRequestBundle("RESTORE_TRANSACTIONS");
        request.putString("inapp_signed_data", signedData);
        request.putString("inapp_signature", signature);
        // extraData is sent under the DEVELOPER_PAYLOAD key.
        request.putString("DEVELOPER_PAYLOAD", extraData);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        // The response code is checked before the request id is read. When the reply has no
        // REQUEST_ID, noRequestId is returned.
        checkResponseCode(response);
        return response.getLong("REQUEST_ID", BillingConstants.noRequestId);
    }
}
