/*
 * Asks the server to allocate gold from an alliance to one user, with a POST that names PUT in its
 * _method field and sets do=allocate_gold. On success, any alliance_info in the reply is loaded
 * into the shared session's alliance object. The FinishListener then hears
 * onAllianceGoldAllocated, and after that the base listener is told. Transport failures and JSON
 * parse errors both end in onAllianceGoldAllocationFailed through onFailure.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.FinishListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AllianceGoldRequest extends CallbackRequestListener {
    private FinishListener listener;

    public AllianceGoldRequest(long allianceId, int gold, long userId, FinishListener actionListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = actionListener;
        // With server prefix S and allianceId 7 this gives Salliances/7, with no .json suffix,
        // unlike the alliance routes in the quit request.
        String url = String.format("%salliances/%d", PlayerAccount.getCurrent().getServer(), Long.valueOf(allianceId));
        LinkedHashMap params = new LinkedHashMap();
        // The LinkedHashMap keeps the fields in insertion order when iterated: _method, do, gold,
        // user_id.
        params.put("_method", "put");
        params.put("do", "allocate_gold");
        params.put("gold", Integer.valueOf(gold));
        params.put("user_id", Long.valueOf(userId));
        ServerRequest request = new ServerRequest(this);
        request.sendPost(url, ServerRequest.encodeParamsString(params));
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onSuccess(ServerRequest responseData) {
        try {
            String jsonString = new String(responseData.responseBody, "UTF-8");
            JSONObject json = new JSONObject(jsonString);
            // Alliance info is refreshed only when globalState exists; onAllianceGoldAllocated is
            // called either way.
            if (json.has("alliance_info") && SessionState.getInstance().globalState != null) {
                // optJSONObject yields null when alliance_info is not an object, and that null is
                // what loadFromJson receives.
                JSONObject allianceInfoData = json.optJSONObject("alliance_info");
                SessionState.getInstance().globalState.alliance.loadFromJson(allianceInfoData);
            }
            this.listener.onAllianceGoldAllocated();
            super.onSuccess(responseData);
        } catch (UnsupportedEncodingException e) {
            // On a decode error, neither onAllianceGoldAllocated nor onAllianceGoldAllocationFailed
            // is called, and neither is any base callback. A parse error is reported through
            // onFailure.
            e.printStackTrace();
        } catch (JSONException el) {
            el.printStackTrace();
            onFailure(responseData, -1);
        }
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onFailure(ServerRequest servRequest, int errorType) {
        // Transport errors arrive here with their own errorType, and the JSONException path passes
        // -1.
        this.listener.onAllianceGoldAllocationFailed();
        super.onFailure(servRequest, errorType);
    }
}
