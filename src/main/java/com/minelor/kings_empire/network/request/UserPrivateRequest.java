/*
 * Fetches the current player's private data with a GET to users/<token>.json with do=private, and
 * hands the whole reply object to a JsonDataListener. The constructor sends the request at once.
 * On success the listener gets the parsed JSON before the base listener. A decode or JSON error is
 * only logged, so neither of them is told. Failures go to the base listener only.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.JsonDataListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserPrivateRequest extends CallbackRequestListener {
    private JsonDataListener callback;

    public UserPrivateRequest(JsonDataListener jsonDataListener, ResultListener resultListener) {
        super(resultListener);
        this.callback = jsonDataListener;
        // The account token fills the second %s, giving users/<token>.json after the server
        // prefix.
        String format = String.format("%susers/%s.json", new Object[]{PlayerAccount.getCurrent().getServer(), PlayerAccount.getCurrent().getToken()});
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("do", "private");
        new ServerRequest(this).sendGet(format, linkedHashMap);
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            JSONObject json = new JSONObject(new String(serverRequest.responseBody, "UTF-8"));
            // The listener receives the full top-level object rather than a sub-key such as city.
            this.callback.onData(json);
            super.onSuccess(serverRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        super.onFailure(serverRequest, code);
        JsonDataListener listener = this.callback;
    }
}
