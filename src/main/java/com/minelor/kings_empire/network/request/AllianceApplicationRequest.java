/*
 * Fetches the applications to one alliance with a GET and hands them to a DataListener as
 * AllianceMember objects. The constructor builds the URL from the current account's server and
 * sends alliance_id as a query parameter. The ServerRequest then reports back through onSuccess or
 * onFailure on this object. onSuccess decodes the body as UTF-8 JSON and routes any decode or
 * parse error into onFailure, so the listener hears onData only after a full parse and otherwise
 * onError.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.alliance.AllianceMember;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.DataListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AllianceApplicationRequest extends CallbackRequestListener {
    private DataListener listener;

    public AllianceApplicationRequest(long allianceId, DataListener rankListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = rankListener;
        String url = String.format("%salliance_applications.json", PlayerAccount.getCurrent().getServer(), Long.valueOf(allianceId));
        LinkedHashMap params = new LinkedHashMap();
        params.put("alliance_id", Long.valueOf(allianceId));
        ServerRequest request = new ServerRequest(this);
        request.sendGet(url, params);
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onSuccess(ServerRequest responseData) {
        try {
            String jsonString = new String(responseData.responseBody, "UTF-8");
            JSONObject json = new JSONObject(jsonString);
            ArrayList apps = new ArrayList();
            // A reply without an applications key is not an error: onData still fires, with an
            // empty list.
            if (json.has("applications")) {
                JSONArray array = json.optJSONArray("applications");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws if any element is not an object, which abandons the
                    // whole list and ends in onFailure, so no partial list is ever delivered.
                    apps.add(new AllianceMember(array.getJSONObject(i)));
                }
            }
            this.listener.onData(apps);
            super.onSuccess(responseData);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            onFailure(responseData, -1);
        } catch (JSONException el) {
            el.printStackTrace();
            onFailure(responseData, -1);
        }
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onFailure(ServerRequest servRequest, int errorType) {
        // Reached both from the transport and from the parse-error paths above, which pass
        // errorType -1.
        this.listener.onError();
        super.onFailure(servRequest, errorType);
    }
}
