/*
 * Asks the server for verified purchase order info, posting purchase signature data along with an
 * encrypted form of the account token and the platform channel name. The signature is
 * Base64-encoded before sending. On success it updates the current city's gem count when the reply
 * includes one. It then builds a PurchaseInfo for each order and returns them to the
 * IndexedListListener together with the city index given at construction.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.google.PurchaseInfo;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.IndexedListListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.system.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetVerifiedInfoRequest extends CallbackRequestListener {
    private IndexedListListener listener;
    /**
     * Kept only so it can be echoed back in onListAt, letting the caller match the reply to its
     * request.
     */
    private int cityIndex;

    public GetVerifiedInfoRequest(int cityIndex, String signData, String signature, IndexedListListener indexedListListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = indexedListListener;
        this.cityIndex = cityIndex;
        String url = String.format("%sorders/get_verified_info.json", PlayerAccount.getCurrent().getServer());
        String token = PlayerAccount.getCurrent().getToken();
        HashMap hashMap = new HashMap();
        hashMap.put("username", AppUtils.encrypt2(token));
        hashMap.put("channel", AppInfo.platform.name());
        hashMap.put("sign_data", signData);
        hashMap.put("signature", AppUtils.base64Encode(signature));
        String params = ServerRequest.encodeFormParams(hashMap);
        ServerRequest serverRequest = new ServerRequest(this);
        // This request sets the flag to true, unlike the other requests here, which leave it or
        // set it to false.
        serverRequest.cancelled = true;
        serverRequest.sendPost(url, params);
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            String str = new String(serverRequest.responseBody, "UTF-8");
            if (str.length() > 0) {
                JSONObject json = new JSONObject(str);
                // A default of -1 marks a missing "gems" key. For {"gems": 120} the stock becomes
                // 120. Without the key, the stock stays as it was, and an actual value of -1 is
                // treated the same way.
                long optLong = json.optLong("gems", -1L);
                if (optLong != -1L) {
                    SessionState.getInstance().currentCity.resources.gemStock.setCount(optLong);
                }
                JSONArray orders = json.getJSONArray("orders");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < orders.length(); i++) {
                    arrayList.add(new PurchaseInfo(orders.getJSONObject(i)));
                }
                this.listener.onListAt(this.cityIndex, arrayList);
                super.onSuccess(serverRequest);
                return;
            }
            // An empty body counts as failure with code -1.
            onFailure(serverRequest, -1);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(serverRequest, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        IndexedListListener listener = this.listener;
        super.onFailure(serverRequest, code);
    }
}
