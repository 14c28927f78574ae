/*
 * Sends soldiers from the current city to a village and refreshes the city from the server's
 * reply. The constructor reads the session's current city for its id and each soldier's transport
 * count, and posts only the positive counts to transports.json. onSuccess loads the reply's city
 * object into the current city, then loads the matching entry from user.cities into it. It then
 * calls onSoldiersTransported before the base success callback. Any exception ends in onFailure,
 * which calls onSoldierTransportFailed first.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ToggleListener;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.model.train.SoldierInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TransportRequest extends CallbackRequestListener {
    private ToggleListener listener;

    public TransportRequest(long id, ToggleListener listen, ResultListener result) {
        super(result);
        this.listener = listen;
        String url = String.format("%stransports.json", new Object[]{PlayerAccount.getCurrent().getServer()});
        Map pairs = new LinkedHashMap();
        // The source city is always the session's current city, not a parameter.
        pairs.put("from_city_id", Long.valueOf(SessionState.getInstance().currentCity.cityId));
        pairs.put("to_village_id", Long.valueOf(id));
        Iterator iterator = SessionState.getInstance().currentCity.soldiers.iterator();
        while (iterator.hasNext()) {
            SoldierInfo soldier = (SoldierInfo) iterator.next();
            // Only soldiers with a positive transport count are sent, each under its own key, so a
            // count of 12 adds key=12; zero counts are left out.
            if (soldier.getTransportCount() > 0) {
                pairs.put(soldier.getKey(), Long.valueOf(soldier.getTransportCount()));
            }
        }

        String body = ServerRequest.encodeFormParams(pairs);
        ServerRequest mrequest = new ServerRequest(this);
        mrequest.sendPost(url, body);
    }

    @Override
    public final void onSuccess(ServerRequest mrequest) {
        try {
            String responsestring = new String(mrequest.responseBody, "UTF-8");
            JSONObject fullresponse = new JSONObject(responsestring);
            JSONArray cts = fullresponse.optJSONObject("user").optJSONArray("cities");
            CityInfo cityObject = SessionState.getInstance().currentCity;
            // The reply's city object is loaded first. Then any user.cities entry whose id matches
            // cityId is loaded into the same object after it.
            cityObject.loadFromJson(fullresponse.optJSONObject("city"));
            for (int i = 0; i < cts.length(); i++) {
                if (cts.optJSONObject(i).optLong("id") == cityObject.cityId) {
                    cityObject.loadFromJson(cts.optJSONObject(i));
                }
            }

            listener.onSoldiersTransported();
            super.onSuccess(mrequest);
        } catch (Exception e) {
            // Every error, including nulls from missing keys, is logged and reported through
            // onFailure.
            e.printStackTrace();
            onFailure(mrequest, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest mrequest, int status) {
        listener.onSoldierTransportFailed();
        super.onFailure(mrequest, status);
    }
}
