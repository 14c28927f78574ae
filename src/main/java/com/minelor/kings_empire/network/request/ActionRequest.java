/*
 * Sends a form-encoded POST for a named city action and reports the result to a
 * ReadyCloseListener. The constructor builds the URL from the current account's server plus the
 * action path and sends at once. onSuccess parses the JSON reply, refreshes the session's current
 * city when a city object is present, then notifies the listener before the base success callback.
 * Decoding errors, parse errors and transport failures all end in onFailure, which tells the
 * listener before the base failure callback.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ReadyCloseListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionRequest extends CallbackRequestListener {
    private ReadyCloseListener listener;

    public ActionRequest(String action, String placement, String value, ReadyCloseListener listener, ResultListener listen) {
        super(listen);
        this.listener = listener;
        // The action path is joined directly onto the server prefix with no separator added.
        String url = String.format("%s" + action, new Object[]{PlayerAccount.getCurrent().getServer()});
        // LinkedHashMap keeps the fields in insertion order in the encoded body: _method, then do
        // when given, then add_resource.
        Map pairs = new LinkedHashMap();
        // The placement argument becomes the _method field, while the request itself always goes
        // out as a POST.
        pairs.put("_method", placement);
        if (value != null) {
            pairs.put("do", value);
        }
        pairs.put("add_resource", false);
        String body = ServerRequest.encodeFormParams(pairs);
        ServerRequest mrequest = new ServerRequest(this);
        mrequest.cancelled = false;
        mrequest.sendPost(url, body);
    }

    @Override
    public final void onSuccess(ServerRequest mrequest) {
        try {
            JSONObject fullresponse = new JSONObject(new String(mrequest.responseBody, "UTF-8"));
            if (fullresponse.has("city")) {
                SessionState.getInstance().currentCity.loadFromJson(fullresponse.optJSONObject("city"));
            }
            this.listener.onActionDone();
        } catch (UnsupportedEncodingException e) {
            onFailure(mrequest, -1);
            e.printStackTrace();
            return;
        } catch (JSONException e2) {
            onFailure(mrequest, -1);
            e2.printStackTrace();
            return;
        }
        // This runs only when the response was decoded and parsed; the error paths return after
        // onFailure, so only one base callback fires.
        super.onSuccess(mrequest);
    }

    @Override
    public final void onFailure(ServerRequest mrequest, int status) {
        ActionRequest.this.listener.onActionFailed();
        super.onFailure(mrequest, status);
    }
}
