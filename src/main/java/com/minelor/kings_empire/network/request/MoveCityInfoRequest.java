/*
 * Reads the information needed before moving a city by sending a GET to the current user's JSON
 * URL with do=move_city_info. The constructor sends the request at once. The whole parsed reply
 * goes unchanged to the JsonEventListener.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.JsonEventListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class MoveCityInfoRequest extends CallbackRequestListener {
    private JsonEventListener listener;

    public MoveCityInfoRequest(JsonEventListener jsonEventListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = jsonEventListener;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The account token is used as the user path segment, giving "<server>users/<token>.json".
        String url = String.format("%susers/%s.json", PlayerAccount.getCurrent().getServer(), PlayerAccount.getCurrent().getToken());
        linkedHashMap.put("do", "move_city_info");
        new ServerRequest(this).sendGet(url, linkedHashMap);
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            // Decoding and parse errors are only printed, so the listener receives nothing for an
            // unreadable reply.
            this.listener.onEvent(new JSONObject(new String(serverRequest.responseBody, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        JsonEventListener listener = this.listener;
        super.onFailure(serverRequest, code);
    }
}
