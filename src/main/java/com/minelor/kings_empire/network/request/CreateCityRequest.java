/*
 * Founds a new city at map coordinates (x, y) with the given name by posting to cities.json on the
 * current player's server. The constructor sends the request at once. The LinkedHashMap keeps the
 * form fields in the order x, y, city_name. On success the reply's "tile" object goes to the
 * JsonStatusListener.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.JsonStatusListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateCityRequest extends CallbackRequestListener {
    private JsonStatusListener listener;

    public CreateCityRequest(int x, int y, String cityName, JsonStatusListener jsonStatusListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = jsonStatusListener;
        String url = String.format("%scities.json", PlayerAccount.getCurrent().getServer());
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("x", Integer.valueOf(x));
        linkedHashMap.put("y", Integer.valueOf(y));
        linkedHashMap.put("city_name", cityName);
        new ServerRequest(this).sendPost(url, ServerRequest.encodeFormParams(linkedHashMap));
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            // optJSONObject hands the listener null when the reply has no "tile" object. A
            // decoding or parse error is only printed, so neither the listener nor the base
            // handler is called.
            this.listener.onStatus(new JSONObject(new String(serverRequest.responseBody, "UTF-8")).optJSONObject("tile"));
            super.onSuccess(serverRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Failure is only forwarded to the base listener, and the JsonStatusListener gets no callback.
     */
    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        JsonStatusListener listener = this.listener;
        super.onFailure(serverRequest, code);
    }
}
