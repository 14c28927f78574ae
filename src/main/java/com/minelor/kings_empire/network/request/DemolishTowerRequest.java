/*
 * Asks the server to demolish a tower by posting do=demolition with _method=put to towers/<id>. It
 * then refreshes only the wall of the session's current city from the reply. The constructor sends
 * the request. A "city" object without "city_wall" leaves the wall as it was. Outcomes are
 * reported through super.onSuccess or super.onFailure, and local decoding or JSON errors become
 * onFailure with code -1.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.city.Wall;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.MarkerListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DemolishTowerRequest extends CallbackRequestListener {
    private MarkerListener callback;

    public DemolishTowerRequest(long towerId, MarkerListener markerListener, ResultListener resultListener) {
        super(resultListener);
        this.callback = markerListener;
        String format = String.format("%stowers/%d", new Object[]{PlayerAccount.getCurrent().getServer(), Long.valueOf(towerId)});
        // A map keeps one value per key, so the second _method put overwrites the first in place;
        // the insertion order stays _method, then do.
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("_method", "put");
        linkedHashMap.put("do", "demolition");
        linkedHashMap.put("_method", "put");
        new ServerRequest(this).sendPost(format, ServerRequest.encodeParamsString(linkedHashMap));
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            JSONObject json = new JSONObject(new String(serverRequest.responseBody, "UTF-8"));
            if (json.has("city")) {
                JSONObject city = json.optJSONObject("city");
                if (city.has("city_wall")) {
                    // Create the wall on first load, otherwise update it in place
                    if (SessionState.getInstance().currentCity.wall == null) {
                        Wall wall = new Wall(city.optJSONObject("city_wall"));
                        SessionState.getInstance().currentCity.wall = wall;
                    } else {
                        // parse is called on the existing Wall rather than replacing it, so other
                        // holders of that object keep the same instance.
                        SessionState.getInstance().currentCity.wall.parse(city.optJSONObject("city_wall"));
                    }
                }
            }
            MarkerListener listener = this.callback;
            // On a parse error the catch blocks below call onFailure instead.
            super.onSuccess(serverRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // -1 marks a local decode or parse failure rather than a server status.
            onFailure(serverRequest, -1);
        } catch (JSONException e2) {
            e2.printStackTrace();
            onFailure(serverRequest, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        MarkerListener listener = this.callback;
        super.onFailure(serverRequest, code);
    }
}
