/*
 * Base for one call to the market billing service. execute sends the request at once when the
 * shared marketService is bound. Otherwise it starts a bind and queues the request in
 * pendingRequests, and BillingService.onServiceConnected resends it later. A sent request with a
 * non-negative id is filed in requestsById, so the later response broadcast can reach its
 * onResult.
 */
package com.minelor.kings_empire.google;

import android.os.Bundle;
import android.os.RemoteException;

abstract class BillingRequest {
    protected long requestId;
    final BillingService service;
    /**
     * Kept so onServiceConnected can pass the highest start id among the requests it sends to
     * stopSelf.
     */
    final int startId;

    public BillingRequest(BillingService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    protected static void checkResponseCode(Bundle response) {
        ResponseCode.fromIndex(response.getInt("RESPONSE_CODE"));
    }

    protected final Bundle createRequestBundle(String type) {
        Bundle request = new Bundle();
        request.putString("BILLING_REQUEST", type);
        request.putInt("API_VERSION", 2);
        request.putString("PACKAGE_NAME", this.service.getPackageName());
        return request;
    }

    /**
     * Clearing marketService makes the next sendRequest return false at once, so execute rebinds
     * and queues the request.
     */
    protected void handleRemoteException(RemoteException exception) {
        BillingService.marketService = null;
    }

    protected void onResult(ResponseCode responseCode) {
    }

    public final boolean execute() {
        boolean sent = sendRequest();
        if (!sent) {
            sent = this.service.bindMarketService();
            if (sent)
                BillingService.pendingRequests.add(this);
        }

        return sent;
    }

    public final boolean sendRequest() {
        boolean success;
        if (BillingService.marketService != null)
            try {
                this.requestId = submitRequest();
                // A negative id such as BillingConstants.noRequestId is not filed, so no response
                // broadcast can reach this request.
                if (this.requestId >= 0L)
                    BillingService.requestsById.put(Long.valueOf(this.requestId), this);
                success = true;
            } catch (RemoteException e) {
                handleRemoteException(e);
                success = false;
            }
        else
            success = false;

        return success;
    }

    protected abstract long submitRequest() throws RemoteException;
}
