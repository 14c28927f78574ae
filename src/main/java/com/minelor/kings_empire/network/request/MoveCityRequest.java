/*
 * Moves the session's current city to new map coordinates with a put-style post to that city's
 * JSON URL. The constructor sends the request at once. A successful reply reloads the city and its
 * resources from the reply before the JsonNotifyListener gets the full parsed object.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.JsonNotifyListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class MoveCityRequest extends CallbackRequestListener {
    private JsonNotifyListener listener;

    public MoveCityRequest(int toX, int toY, JsonNotifyListener jsonNotifyListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = jsonNotifyListener;
        // The target city is whatever SessionState holds as current when the constructor runs, so
        // it must be set before this request is created.
        City currentCity = SessionState.getInstance().currentCity;
        String url = String.format("%scities/%d.json", PlayerAccount.getCurrent().getServer(), Long.valueOf(currentCity.cityId));
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("to_x", Integer.valueOf(toX));
        linkedHashMap.put("to_y", Integer.valueOf(toY));
        linkedHashMap.put("do", "move_city");
        linkedHashMap.put("_method", "put");
        new ServerRequest(this).sendPost(url, ServerRequest.encodeFormParams(linkedHashMap));
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            JSONObject json = new JSONObject(new String(serverRequest.responseBody, "UTF-8"));
            // Both the city and its resources are refreshed before onNotify, so the listener sees
            // the state after the move. Decoding and parse errors are only printed, with no
            // callback.
            SessionState.getInstance().currentCity.loadFromJson(json.optJSONObject("city"));
            SessionState.getInstance().currentCity.resources.loadFromJson(json.optJSONObject("resources"));
            this.listener.onNotify(json);
            super.onSuccess(serverRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        JsonNotifyListener listener = this.listener;
        super.onFailure(serverRequest, code);
    }
}
