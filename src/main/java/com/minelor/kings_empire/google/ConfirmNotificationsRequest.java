/*
 * Asks the market billing service to confirm a set of notification ids by synchronously sending a
 * CONFIRM_NOTIFICATIONS bundle that carries them under NOTIFY_IDS.
 */
package com.minelor.kings_empire.google;

import android.os.Bundle;
import android.os.RemoteException;

final class ConfirmNotificationsRequest extends BillingRequest {
    final String[] notificationIds;
    final BillingService service2;

    public ConfirmNotificationsRequest(BillingService param,
                                       int start, String[] notifyIds) {
        super(param, start);
        service2 = param;
        notificationIds = notifyIds;
    }

    @Override
    protected final long submitRequest() throws RemoteException {
        Bundle request = createRequestBundle("CONFIRM_NOTIFICATIONS");
        request.putStringArray("NOTIFY_IDS", notificationIds);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        checkResponseCode(response);
        // A missing REQUEST_ID yields -1, which sendRequest does not file in requestsById, so no
        // onResult follows.
        return response.getLong("REQUEST_ID", BillingConstants.noRequestId);
    }
}
