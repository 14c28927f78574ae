/*
 * Loads one city by id from the server, refreshes the session's current city from the reply, then
 * notifies a MenuOpenListener. The constructor chooses GET or POST depending on whether filters
 * were passed. onSuccess parses the JSON, reloads the city when present, runs the base success
 * callback and then onCityLoaded. Errors go through onFailure, which calls onCityLoadFailed before
 * the base failure callback.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CityRequest extends CallbackRequestListener {
    /**
     * Set in the constructor only when a non-empty filter map was merged, and it selects POST over
     * GET.
     */
    private boolean hasFilter = false;
    private MenuOpenListener listener;

    public CityRequest(String val, HashMap filters, long id, MenuOpenListener listener, ResultListener listen, boolean cv) {
        super(listen);
        // handle the service call to get the city
        this.listener = listener;
        // The id is formatted as a decimal, so id 42 gives "cities/42" after the server prefix.
        String url = String.format("%scities/%d", new Object[]{PlayerAccount.getCurrent().getServer(), Long.valueOf(id)});
        Map pairs = new HashMap();
        // A null or empty action is left out, so "do" is sent only with real text.
        if (val != null && val.length() > 0) {
            pairs.put("do", val);
        }
        if (filters != null && filters.size() > 0) {
            pairs.putAll(filters);
            this.hasFilter = true;
        }
        ServerRequest mrequest = new ServerRequest(this);
        // The caller's cv flag is passed straight into the request's cancelled field.
        mrequest.cancelled = cv;
        // With filters, the merged pairs are sent as a POST body through encodeParamsString;
        // otherwise they go out as GET parameters.
        if (this.hasFilter) {
            mrequest.sendPost(url, ServerRequest.encodeParamsString(pairs));
        } else {
            mrequest.sendGet(url, pairs);
        }
    }

    @Override
    public final void onSuccess(ServerRequest mrequest) {
        try {
            String responsestring = new String(mrequest.responseBody, "UTF-8");
            JSONObject fullresponse = new JSONObject(responsestring);
            if (fullresponse.has("city")) {
                SessionState.getInstance().currentCity.loadFromJson(fullresponse.optJSONObject("city"));
            }

            // The base success callback runs before onCityLoaded.
            super.onSuccess(mrequest);
            listener.onCityLoaded();
        } catch (UnsupportedEncodingException e) {
            // Decoding and parse errors are logged and reported through onFailure.
            e.printStackTrace();
            onFailure(mrequest, -1);
        } catch (JSONException e2) {
            e2.printStackTrace();
            onFailure(mrequest, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest mrequest, int status) {
        listener.onCityLoadFailed();
        super.onFailure(mrequest, status);
    }
}
