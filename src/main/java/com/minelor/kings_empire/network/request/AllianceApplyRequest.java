/*
 * Sends either an alliance application or its cancellation, chosen by the boolean passed to the
 * constructor. On a JSON reply it replaces the session's global alliance state with an
 * AllianceDetail built from that reply. The constructor builds the URL and form body and sends at
 * once, so the instance serves only as the callback target for that one request. Success notifies
 * the BoolListener before the base class; a JSON parse error is routed to onFailure, which calls
 * onApplyFailed before the base class.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.alliance.AllianceDetail;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.BoolListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AllianceApplyRequest extends CallbackRequestListener {
    private BoolListener listener;
    private boolean isApply;

    public AllianceApplyRequest(boolean reviewed, long allianceId, BoolListener boolListener, ResultListener failureListener) {
        super(failureListener);
        this.listener = boolListener;
        this.isApply = reviewed;
        String url;
        LinkedHashMap<String, Object> linkedHashMap;
        // true posts a new application to the collection path with user_id and alliance_id. false
        // posts to the application's own path with a cancel action; e.g. allianceId 42 gives
        // alliance_applications/42.json.
        if (reviewed) {
            url = String.format("%salliance_applications.json", new Object[]{PlayerAccount.getCurrent().getServer()});
            linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("user_id", PlayerAccount.getCurrent().getToken());
            linkedHashMap.put("alliance_id", Long.valueOf(allianceId));
        } else {
            url = String.format("%salliance_applications/%d.json", new Object[]{PlayerAccount.getCurrent().getServer(), 
                    Long.valueOf(allianceId)});
            linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("do", "cancel");
            // The request still goes out as POST, so the delete verb travels as a _method form
            // field.
            linkedHashMap.put("_method", "delete");
        }
        new ServerRequest(this).sendPost(url, ServerRequest.encodeFormParams(linkedHashMap));
    }

    @Override
    public final void onSuccess(ServerRequest request) {
        try {
            JSONObject job = new JSONObject(new String(request.responseBody, "UTF-8"));
            AllianceDetail detail = new AllianceDetail(job);
            SessionState.getInstance().globalState = null;
            SessionState.getInstance().globalState = detail;
            // onApplyDone gets back the same flag the request was built with, so the caller knows
            // whether it applied or cancelled.
            this.listener.onApplyDone(this.isApply);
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
        this.listener.onApplyFailed();
        super.onFailure(request, errorCode);
    }
}
