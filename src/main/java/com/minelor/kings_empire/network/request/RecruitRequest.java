/*
 * Orders troop recruitment for a city and tells a PagerListener when the order is accepted. The
 * constructor posts the unit key, resource rate, count and city id as form fields to
 * recruit_events.json. onSuccess parses the reply, refreshes the current city when present, then
 * calls onRecruitOrdered and the base success callback. Errors and transport failures go through
 * onFailure.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.PagerListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecruitRequest extends CallbackRequestListener {
    private PagerListener listener;

    public RecruitRequest(String cv, float ratio, int num, long id, PagerListener listener, ResultListener result) {
        super(result);
        this.listener = listener;
        String url = String.format("%srecruit_events.json", new Object[]{PlayerAccount.getCurrent().getServer()});
        // LinkedHashMap keeps the fields in the encoded body in the order key, resource_rate,
        // count, city_id.
        Map pairs = new LinkedHashMap();
        pairs.put("key", cv);
        pairs.put("resource_rate", Float.valueOf(ratio));
        pairs.put("count", Integer.valueOf(num));
        pairs.put("city_id", Long.valueOf(id));
        String body = ServerRequest.encodeFormParams(pairs);
        // The request object is not kept, and its cancelled field is left as constructed.
        new ServerRequest(this).sendPost(url, body);
    }

    @Override
    public final void onSuccess(ServerRequest mrequest) {
        try {
            JSONObject fullresponse = new JSONObject(new String(mrequest.responseBody, "UTF-8"));
            // The city is reloaded only if present. onRecruitOrdered fires on any successful parse.
            if (fullresponse.has("city")) {
                SessionState.getInstance().currentCity.loadFromJson(fullresponse.optJSONObject("city"));
            }
            this.listener.onRecruitOrdered();
            super.onSuccess(mrequest);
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
        // The listener gets onRecruitFailed before the base failure callback.
        this.listener.onRecruitFailed();
        super.onFailure(mrequest, status);
    }
}
