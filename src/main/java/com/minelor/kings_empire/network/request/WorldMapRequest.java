/*
 * Requests the world-map tiles around a point and passes the raw tiles array and region status
 * object to a JsonPairListener. The query carries the requested x and y plus the current city's id
 * and position, which are read from the shared session state when the request is built. On failure
 * the listener's onStart is called if a listener exists, and then the base failure handling runs.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.JsonPairListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WorldMapRequest extends CallbackRequestListener {
    private JsonPairListener listener;

    public WorldMapRequest(int x, int y, JsonPairListener actionListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = actionListener;
        String url = String.format("%sworld_maps", PlayerAccount.getCurrent().getServer());
        LinkedHashMap params = new LinkedHashMap();
        params.put("_method", "get");
        params.put("x", Integer.valueOf(x));
        params.put("y", Integer.valueOf(y));
        // currentCity is dereferenced at construction, so it must already be loaded in the
        // session.
        params.put("city_id", SessionState.getInstance().currentCity.cityId);
        params.put("current_city_x", Integer.valueOf(SessionState.getInstance().currentCity.posX));
        params.put("current_city_y", Integer.valueOf(SessionState.getInstance().currentCity.posY));
        ServerRequest request = new ServerRequest(this);
        request.sendGet(url, params);
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onSuccess(ServerRequest responseData) {
        // tiles and status stay null when their keys are missing, and those nulls are passed on;
        // for example, a reply with only tiles gives onResult(tiles, null).
        JSONArray tiles = null;
        try {
            String jsonString = new String(responseData.responseBody, "UTF-8");
            JSONObject json = new JSONObject(jsonString);
            if (json.has("tiles")) {
                tiles = json.optJSONArray("tiles");
            }
            JSONObject status = null;
            if (json.has("region_status")) {
                status = json.optJSONObject("region_status");
            }
            this.listener.onResult(tiles, status);
            // Runs only after a successful parse. A decode or parse error goes to onFailure.
            super.onSuccess(responseData);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            onFailure(responseData, -1);
        } catch (JSONException el) {
            el.printStackTrace();
            onFailure(responseData, -1);
        }
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onFailure(ServerRequest servRequest, int errorType) {
        // Because of the null check, a request built without a listener still reaches the base
        // failure handling.
        if (this.listener != null) {
            this.listener.onStart();
        }
        super.onFailure(servRequest, errorType);
    }
}
