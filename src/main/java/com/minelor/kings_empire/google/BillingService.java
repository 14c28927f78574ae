/*
 * Android Service that talks to the market billing service and routes its broadcasts by intent
 * action. Notification confirmations become requests at once. Purchase-information and
 * purchase-state intents go to ActionQueue with this service as listener. Response codes go to the
 * request filed under their id. Static state is shared with BillingRequest: marketService is set
 * on connect and cleared on disconnect or on a remote failure, pendingRequests holds requests
 * waiting for a bind, and requestsById maps sent ids to requests until their response arrives.
 * getInstance creates the object directly, so it needs a base context from attachContext or
 * setActivity before it can bind.
 */
package com.minelor.kings_empire.google;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IMarketBillingService;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.IndexedListListener;
import com.minelor.kings_empire.bind.callback.TripleEventListener;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.store.StoreActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class BillingService extends Service implements ServiceConnection, TripleEventListener, IndexedListListener {
    private static BillingService instance = null;
    static IMarketBillingService marketService;
    static LinkedList pendingRequests = new LinkedList();
    static HashMap requestsById = new HashMap();

    public static boolean isStopped() {
        return instance == null;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    private boolean confirmNotifications(int startId, String[] notifyIds) {
        return new ConfirmNotificationsRequest(this, startId, notifyIds).execute();
    }

    /**
     * Creates the instance on first call; later calls return the same one until stopInstance
     * clears it.
     */
    public static BillingService getInstance() {
        if (instance == null)
            instance = new BillingService();
        return instance;
    }

    /**
     * Unbinds, stops and forgets the current instance; unbindService throws
     * IllegalArgumentException when nothing is bound, and ignoring it lets stopSelf still run.
     */
    public static void stopInstance() {
        if (instance != null) {
            BillingService oldInstance = instance;
            try {
                oldInstance.unbindService(oldInstance);
            } catch (IllegalArgumentException e) {
            }
            oldInstance.stopSelf();
            instance = null;
        }
    }

    final boolean bindMarketService() {
        try {
            // Flag 1 is Context.BIND_AUTO_CREATE; the connection callbacks arrive in this object's
            // onServiceConnected and onServiceDisconnected.
            return bindService(new Intent("com.android.vending.billing.MarketBillingService.BIND"), this, 1);
        } catch (SecurityException e) {
            String message = "Security exception: " + e;
        }
        return false;
    }

    @Override
    public final void onEvent(int startId, String notifyId, long timestamp) {
        new PurchaseInformationRequest(this, startId, new String[]{notifyId}, timestamp).execute();
    }

    @Override
    public final void onListAt(int startId, ArrayList purchases) {
        if (purchases != null) {
            ArrayList notifyIds = new ArrayList();
            Iterator purchaseIterator = purchases.iterator();
            while (purchaseIterator.hasNext()) {
                PurchaseInfo purchase = (PurchaseInfo) purchaseIterator.next();
                // Only purchases that have a notification id and whose developerPayload equals the
                // current player's token are forwarded to GooglePurchaseHub and confirmed; others
                // are left unconfirmed.
                if ((purchase.notificationId != null) && (purchase.developerPayload.equals(PlayerAccount.getCurrent().getToken()))) {
                    notifyIds.add(purchase.notificationId);
                    GooglePurchaseHub.notifyPurchaseAsync(purchase);
                }
            }
            // All matching ids go out in one confirmation request, and none is sent when nothing
            // matched.
            if (!notifyIds.isEmpty()) {
                confirmNotifications(startId, (String[]) notifyIds.toArray(new String[notifyIds.size()]));
            }
        }
    }

    public final void attachContext(Context context) {
        attachBaseContext(context);
    }

    /** The store screen becomes the service's context unless it already has one. */
    public final void setActivity(StoreActivity activity) {
        if (getBaseContext() == null) {
            attachContext(activity);
        }
    }

    /** type is the product type the store passes ("inapp"); v2 sells only those. */
    public final boolean requestPurchase(String productId, String type, String developerPayload) {
        return new PurchaseRequest(this, productId, developerPayload).execute();
    }

    public final boolean requestRestore(String purchaseData, String signature, String extraData) {
        return new RestoreRequest(this, purchaseData, signature, extraData).execute();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it works only through start
        // intents.
        return null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        marketService = IMarketBillingService.Stub.asInterface(service);
        // Holds the highest startId among the requests sent in this pass; -1 means none was sent.
        int maxStartId = -1;
        while (true) {
            BillingRequest request = (BillingRequest) pendingRequests.peek();
            if (request != null) {
                // Requests are sent in queue order, and each one sent is removed so it is not sent
                // twice.
                if (request.sendRequest()) {
                    pendingRequests.remove();
                    if (maxStartId < request.startId) {
                        maxStartId = request.startId;
                        continue;
                    }
                    continue;
                }
                // On failure the request stays at the head and a new bind starts, so it and the
                // rest wait for the next connection.
                bindMarketService();
                return;
            } else {
                if (maxStartId >= 0) {
                    // Example: sending queued start ids 3, 7 and 5 ends with stopSelf(7), which
                    // stops the service only if 7 is its most recent start id.
                    stopSelf(maxStartId);
                }
                return;
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // With it null, later sendRequest calls return false, so execute queues and rebinds.
        marketService = null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        String action = intent.getAction();
        if ("com.example.subscriptions.CONFIRM_NOTIFICATION".equals(action)) {
            String[] notifyIds = intent.getStringArrayExtra("notification_id");
            confirmNotifications(startId, notifyIds);
        } else if ("com.example.subscriptions.GET_PURCHASE_INFORMATION".equals(action)) {
            String notifyId = intent.getStringExtra("notification_id");
            ActionQueue.getInstance().add(startId, notifyId, this);
        } else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
            String signedData = intent.getStringExtra("inapp_signed_data");
            String signature = intent.getStringExtra("inapp_signature");
            ActionQueue.getInstance().add(startId, signedData, signature, this);
        } else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
            // Missing extras fall back to id -1 and RESULT_ERROR. The entry is removed whether or
            // not a request was found, so each id gets at most one onResult.
            long requestId = intent.getLongExtra("request_id", -1L);
            ResponseCode responseCode = ResponseCode.fromIndex(intent.getIntExtra("response_code", ResponseCode.RESULT_ERROR.ordinal()));
            BillingRequest request = (BillingRequest) requestsById.get(Long.valueOf(requestId));
            if (request != null) {
                request.onResult(responseCode);
            }
            requestsById.remove(Long.valueOf(requestId));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // 2 is START_NOT_STICKY: if the process is killed, the service is not restarted until a
        // new start intent arrives.
        return 2;
    }
}
