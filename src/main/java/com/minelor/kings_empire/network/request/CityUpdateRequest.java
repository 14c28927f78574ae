/*
 * Posts caller-supplied form fields to a caller-chosen server path. When the reply carries a
 * "city" object, it reloads the session's current city from it before signalling a
 * RefreshListener. The request is sent from the constructor. Server failures and JSON errors both
 * reach onFailure, which calls onFailed and then the base listener.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.RefreshListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class CityUpdateRequest extends CallbackRequestListener {
    private RefreshListener callback;

    /**
     * path is appended directly to the server prefix, for example "cities/5.json" after a server
     * ending in "/", and hashMap becomes the form body.
     */
    public CityUpdateRequest(HashMap hashMap, String path, RefreshListener refreshListener, ResultListener resultListener) {
        super(resultListener);
        this.callback = refreshListener;
        String url = String.format("%s%s", new Object[]{PlayerAccount.getCurrent().getServer(), path});
        new ServerRequest(this).sendPost(url, ServerRequest.encodeFormParams(hashMap));
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            JSONObject json = new JSONObject(new String(serverRequest.responseBody, "UTF-8"));
            // A reply without "city" leaves the current city unchanged but still counts as loaded.
            if (json.has("city")) {
                SessionState.getInstance().currentCity.loadFromJson(json.optJSONObject("city"));
            }
            // On success only onLoaded is signalled; a parse error is logged and goes to onFailure.
            this.callback.onLoaded();
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(serverRequest, -1);
        } catch (UnsupportedEncodingException e2) {
            // A charset error is only logged, so neither onLoaded nor onFailed is called in that
            // case.
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        this.callback.onFailed();
        super.onFailure(serverRequest, code);
    }
}
