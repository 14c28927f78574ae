/*
 * Fetches the tower list of the session's current city, uses the reply only to create or refresh
 * that city's wall, and then tells the PauseResumeListener that the towers loaded. The constructor
 * sends the GET at once, so the session must already have a current city. The listener may be
 * null, and every call on it is guarded on both success and failure. JSON errors go through
 * onFailure, while a charset error is only logged.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.city.Wall;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.PauseResumeListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TowersRequest extends CallbackRequestListener {
    private PauseResumeListener callback;

    public TowersRequest(PauseResumeListener pauseResumeListener, ResultListener resultListener) {
        super(resultListener);
        this.callback = pauseResumeListener;
        String format = String.format("%stowers.json", new Object[]{PlayerAccount.getCurrent().getServer()});
        Map linkedHashMap = new LinkedHashMap();
        // city_id is read from the session when the request is built, so a later city switch does
        // not change this request.
        linkedHashMap.put("city_id", Long.valueOf(SessionState.getInstance().currentCity.cityId));
        linkedHashMap.put("_method", "get");
        new ServerRequest(this).sendGet(format, linkedHashMap);
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            JSONObject json = new JSONObject(new String(serverRequest.responseBody, "UTF-8"));
            if (json.has("city")) {
                JSONObject city = json.optJSONObject("city");
                // A city without city_wall, or a reply without city, still counts as loaded.
                if (city.has("city_wall")) {
                    // Create the wall on first load, otherwise update it in place
                    if (SessionState.getInstance().currentCity.wall == null) {
                        Wall wall = new Wall(city.optJSONObject("city_wall"));
                        SessionState.getInstance().currentCity.wall = wall;
                    } else {
                        SessionState.getInstance().currentCity.wall.parse(city.optJSONObject("city_wall"));
                    }
                }
            }
            if (this.callback != null) {
                this.callback.onTowersLoaded();
            }
            // A parse error skips both onTowersLoaded and this call.
            super.onSuccess(serverRequest);
        } catch (UnsupportedEncodingException e) {
            // A charset error is only logged, so neither the listener nor the base handler is
            // called.
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
            // -1 marks a local parse failure; onTowersLoadFailed then runs through the override
            // below.
            onFailure(serverRequest, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        if (this.callback != null) {
            this.callback.onTowersLoadFailed();
        }
        super.onFailure(serverRequest, code);
    }
}
