/*
 * Sends troops or resources from the current city to a target in one POST. The body is built from
 * the per-item transport counts already set on the session's city. On success, the reply's city
 * block, if any, is loaded into the current city, and then the JSON listener gets the whole reply.
 * On failure the listener's onEnd is called instead.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.JsonEndListener;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransportsRequest extends CallbackRequestListener {
    private JsonEndListener callback;

    /**
     * transportType must not be null, since equals is called on it. "soldier" sends troops, and
     * every other value sends resources.
     */
    public TransportsRequest(String transportType, int boosTargetCityX, int bossTargetCityY, long commonTargetCityId,
                             JsonEndListener jsonEndListener, ResultListener resultListener) {

        super(resultListener);
        callback = jsonEndListener;

        String where = String.format("%stransports",PlayerAccount.getCurrent().getServer());

        LinkedHashMap<String, Object> parameter = new LinkedHashMap<String, Object>();
        parameter.put("from_city_id", SessionState.getInstance().currentCity.cityId);
        // Each target field is added only when it is positive, so callers pass 0 to leave it out.
        // A boss target is given by x and y coordinates, while an ordinary target uses a city id.
        if (boosTargetCityX > 0) {
            parameter.put("b_to_city_id_x", boosTargetCityX);
        }
        if (bossTargetCityY > 0) {
            parameter.put("b_to_city_id_y", bossTargetCityY);
        }
        if (commonTargetCityId > 0) {
            parameter.put("to_city_id", commonTargetCityId);
        }

        // Only soldiers with a positive transport count are sent, each under its own key.
        if (transportType.equals("soldier")) {
            List<SoldierInfo> soldiers = SessionState.getInstance().currentCity.soldiers;
            for (int i = 0; i < soldiers.size(); i++) {
                SoldierInfo soldier = soldiers.get(i);
                if (soldier.getTransportCount() > 0) {
                    parameter.put(soldier.getKey(), soldier.getTransportCount());
                }
            }
        }
        else {
            // The five stocks are checked one by one and only positive counts are sent; for
            // example, food at 500 and wood at 0 sends only the food key with 500.
            CityResources resources = SessionState.getInstance().currentCity.resources;
            if (resources.foodStock.transportCount > 0) {
                parameter.put(resources.foodStock.resourceKey, resources.foodStock.transportCount);
            }
            if (resources.woodStock.transportCount > 0) {
                parameter.put(resources.woodStock.resourceKey, resources.woodStock.transportCount);
            }
            if (resources.stoneStock.transportCount > 0) {
                parameter.put(resources.stoneStock.resourceKey, resources.stoneStock.transportCount);
            }
            if (resources.ironStock.transportCount > 0) {
                parameter.put(resources.ironStock.resourceKey, resources.ironStock.transportCount);
            }
            if (resources.goldStock.transportCount > 0) {
                parameter.put(resources.goldStock.resourceKey, resources.goldStock.transportCount);
            }
        }

        ServerRequest httpRequest = new ServerRequest(this);
        httpRequest.sendPost(where,ServerRequest.encodeParamsString(parameter));
    }

    @Override
    public void onSuccess(ServerRequest request) {
        try {
            String returnString = new String(request.responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(returnString);
            if (jsonObject.has("city")) {
                // The city is loaded before onResult, so the listener already sees the updated
                // city.
                SessionState.getInstance().currentCity.loadFromJson(jsonObject.optJSONObject("city"));
            }
            callback.onResult(jsonObject);
            super.onSuccess(request);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error is routed to onFailure with state -1, so the listener gets onEnd rather
            // than onResult.
            onFailure(request, -1);
        }

    }

    @Override
    public void onFailure(ServerRequest request, int state) {
        // onEnd is the only failure signal; the success path calls onResult and never onEnd.
        callback.onEnd();
        super.onFailure(request, state);
    }   
}
