/*
 * The form body carries do=donate, a put override and two amounts. The reply is applied field by
 * field to objects already held in SessionState rather than replacing them. Failures, including a
 * reply that is not JSON, reach the ReadyListener through onDonateFailed before the base class.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ReadyListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Donates to an alliance through its membership id. On success the current city's resources and
 * the alliance are reloaded from the reply, then the listener's onDonated is called.
 */
public final class AllianceDonateRequest extends CallbackRequestListener {
    private ReadyListener listener;

    public AllianceDonateRequest(int rows, int columns, long allianceId, ReadyListener readyListener, ResultListener failureListener) {
        super(failureListener);
        this.listener = readyListener;
        String url = String.format("%salliance_memberships/%d.json", new Object[]{PlayerAccount.getCurrent().getServer(), Long.valueOf(allianceId)});
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        params.put("do", "donate");
        params.put("_method", "put");
        // rows is sent as gold and columns as gems, both as decimal strings; e.g. rows 500 and
        // columns 3 give gold=500 and gems=3.
        params.put("gold", String.valueOf(rows));
        params.put("gems", String.valueOf(columns));
        new ServerRequest(this).sendPost(url, ServerRequest.encodeFormParams(params));
    }

    @Override
    public final void onSuccess(ServerRequest request) {
        try {
            String content = new String(request.responseBody, "UTF-8");
            JSONObject job = new JSONObject(content);
            // Each key is optional: a reply missing resources or alliance leaves that part of the
            // session unchanged, and onDonated is still called. The alliance update needs
            // globalState and its alliance to be set already, and the resources update needs
            // currentCity.
            if (job.has("resources")) {
                SessionState.getInstance().currentCity.resources.loadFromJson(job.optJSONObject("resources"));
            }
            if (job.has("alliance")) {
                SessionState.getInstance().globalState.alliance.loadFromJson(job.optJSONObject("alliance"));
            }
            this.listener.onDonated();
            super.onSuccess(request);
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(request, -1);
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest request, int errorCode) {
        this.listener.onDonateFailed();
        super.onFailure(request, errorCode);
    }
}
