/*
 * Serves two calls on the same cities/<id>.json resource. With loadCity false it posts
 * do=drop_village for one village of a given city; with loadCity true it fetches the current
 * city's private data with a GET. Both replies go through one onSuccess: a "city" object reloads
 * the session's current city, and any other JSON object is handed raw to the JsonResponseListener.
 * The base success handling runs after parsing whether or not parsing threw, and failures reach
 * only the base listener.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.JsonResponseListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DropVillageRequest extends CallbackRequestListener {
    private JsonResponseListener callback;

    /**
     * villageId and cityId are used only when loadCity is false; the load branch takes the city id
     * from the session instead.
     */
    public DropVillageRequest(boolean loadCity, int villageId, int cityId, JsonResponseListener jsonResponseListener, ResultListener resultListener) {
        super(resultListener);
        this.callback = jsonResponseListener;
        if (!loadCity) {
            String format = String.format("%scities/%d.json", new Object[]{PlayerAccount.getCurrent().getServer(), Integer.valueOf(cityId)});
            Map linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("do", "drop_village");
            linkedHashMap.put("_method", "put");
            linkedHashMap.put("village_id", Integer.valueOf(villageId));
            new ServerRequest(this).sendPost(format, ServerRequest.encodeFormParams(linkedHashMap));
            return;
        }
        // Fetch the private data of the current city instead
        String format2 = String.format("%scities/%d.json", new Object[]{PlayerAccount.getCurrent().getServer(), Long.valueOf(SessionState.getInstance().currentCity.cityId)});
        Map linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("do", "private");
        new ServerRequest(this).sendGet(format2, linkedHashMap2);
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            JSONObject json = new JSONObject(new String(serverRequest.responseBody, "UTF-8"));
            if (json.has("city")) {
                SessionState.getInstance().currentCity.loadFromJson(json.optJSONObject("city"));
            } else {
                // Only a reply without "city" reaches the listener, so a reply that returns the
                // city updates state without calling onResponse.
                this.callback.onResponse(json);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // This call sits after the try, so decode and JSON errors are logged and the reply still
        // counts as a success to the base listener.
        super.onSuccess(serverRequest);
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        if (this.callback != null) {
            JsonResponseListener listener = this.callback;
        }
        super.onFailure(serverRequest, code);
    }
}
