/*
 * Fetches the cost of founding another city by sending a GET to the current user's JSON URL with
 * do=next_city_cost. The constructor sends the request at once. The reply's "consume" object
 * becomes a BuildingInfo and its "capital_have" object becomes a CityResources. Both are handed to
 * the PairSelectListener in that order.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.PairSelectListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class NextCityCostRequest extends CallbackRequestListener {
    private PairSelectListener listener;

    public NextCityCostRequest(PairSelectListener pairSelectListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = pairSelectListener;
        Map linkedHashMap = new LinkedHashMap();
        // Like the move info request, this uses the account token as the user path segment and
        // selects the action through "do".
        String url = String.format("%susers/%s.json", PlayerAccount.getCurrent().getServer(), PlayerAccount.getCurrent().getToken());
        linkedHashMap.put("do", "next_city_cost");
        new ServerRequest(this).sendGet(url, linkedHashMap);
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            JSONObject json = new JSONObject(new String(serverRequest.responseBody, "UTF-8"));
            // The cost is wrapped in a BuildingInfo, and "capital_have" is read into a separate
            // CityResources rather than into the session city.
            BuildingInfo buildingInfo = new BuildingInfo(json.optJSONObject("consume"));
            CityResources cityResources = new CityResources(json.optJSONObject("capital_have"));
            this.listener.onSelect(buildingInfo, cityResources);
            super.onSuccess(serverRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        PairSelectListener listener = this.listener;
        super.onFailure(serverRequest, code);
    }
}
