/*
 * Fetches either every country or a single one with a signed GET, and delivers the result as a
 * list to a list-reset listener. When one country comes back, the reply also replaces the
 * session's player data. Failures, including JSON that does not parse, end in onReset.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ListResetListener;
import com.minelor.kings_empire.c.territory.Territory;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CountriesRequest extends CallbackRequestListener {
    private ListResetListener callback;

    public CountriesRequest(int countryId,
                            ListResetListener listener,
                            ResultListener resultListener) {

        super(resultListener);
        callback = listener;

        String where;
        // -1 selects the full list at "countries". Any other value, including 0 or other
        // negatives, goes into the path, so 42 gives "countries/42".
        if (countryId == -1) {
            where = String.format("%scountries", PlayerAccount.getCurrent().getServer());
        }else {
            where = String.format("%scountries/%d", PlayerAccount.getCurrent().getServer(), countryId);
        }

        // The map is left empty, so the signed GET carries no query values of its own.
        Map<String, Object> parameter = new HashMap<String, Object>();

        ServerRequest httpRequest = new ServerRequest(this);
        httpRequest.cancelled = false;
        httpRequest.sendGetSigned(where, parameter);
    }

    @Override
    public void onSuccess(ServerRequest request) {
        try {
            String returnString = new String(request.responseBody,"UTF-8");

            try {
                JSONObject jsonObject = new JSONObject(returnString);
                // The list starts empty, so a reply with neither key still reaches onList as an
                // empty list rather than as a failure.
                ArrayList<Territory> territorys = new ArrayList<Territory>();
                // When both keys are present, only "countries" is read and player data is left
                // unchanged.
                if (jsonObject.has("countries")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("countries");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            territorys.add(new Territory(jsonArray.optJSONObject(i)));
                        }
                    }
                }
                else if (jsonObject.has("country")) {
                    Territory rst = new Territory(jsonObject.optJSONObject("country"));
                    // A second Territory is parsed from the same block, so the list entry and the
                    // session's player data are separate objects.
                    SessionState.getInstance().playerData = new Territory(jsonObject.optJSONObject("country"));
                    territorys.add(rst);
                }

                callback.onList(territorys);
                super.onSuccess(request);

            } catch (JSONException e) {
                // State -1 marks a local parse error; onFailure then calls onReset.
                onFailure(request, -1);
                e.printStackTrace();
            }

        } catch (UnsupportedEncodingException e) {
            onFailure(request, -1);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ServerRequest request, int state) {
        super.onFailure(request, state);
        callback.onReset();
    }
}
