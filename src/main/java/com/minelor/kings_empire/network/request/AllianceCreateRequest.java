/*
 * Either creates an alliance or fetches the player's own alliance, both through the same
 * alliances.json path, chosen by whether the second constructor argument is empty. The constructor
 * sets isCreate, builds the parameters and sends immediately. onSuccess reads isCreate to decide
 * how to read the reply into SessionState's global alliance state, then notifies the
 * DualCloseListener if one was given.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.alliance.AllianceDetail;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.DualCloseListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AllianceCreateRequest extends CallbackRequestListener {
    private DualCloseListener listener;
    private boolean isCreate;

    public AllianceCreateRequest(String name, String cost, String path, DualCloseListener dualCloseListener, ResultListener failureListener) {
        super(failureListener);
        this.listener = dualCloseListener;
        String url = String.format("%salliances.json", new Object[]{PlayerAccount.getCurrent().getServer()});
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        // The String arguments are sent as creator_id, name and description. A null or empty cost,
        // e.g. "", selects the fetch: only do=my_alliance is sent and isCreate stays false.
        if (cost == null || cost.length() <= 0) {
            params.put("do", "my_alliance");
            this.isCreate = false;
        } else {
            params.put("creator_id", name);
            params.put("name", cost);
            params.put("description", path);
            this.isCreate = true;
        }
        String msg = ServerRequest.encodeParamsString(params);
        ServerRequest request = new ServerRequest(this);
        // A create is a POST with the encoded body; a fetch is a GET with the params map, and the
        // encoded string is not sent.
        if (this.isCreate) {
            request.sendPost(url, msg);
        } else {
            request.sendGet(url, params);
        }
    }

    @Override
    public final void onSuccess(ServerRequest request) {
        try {
            String content = new String(request.responseBody, "UTF-8");
            JSONObject job = new JSONObject(content);
            AllianceDetail detail;
            if (this.isCreate) {
                // A create reply updates the session only when it holds alliance_info. Otherwise
                // the old state is kept, but onAllianceDetailLoaded is still called.
                if (job.has("alliance_info")) {
                    detail = new AllianceDetail(job.optJSONObject("alliance_info"));
                    SessionState.getInstance().globalState = detail;
                }
            } else {
                detail = new AllianceDetail(job);
                SessionState.getInstance().globalState = detail;
            }
            if (this.listener != null) {
                this.listener.onAllianceDetailLoaded();
            }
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
        if (this.listener != null) {
            this.listener.onAllianceRequestFailed();
        }
        super.onFailure(request, errorCode);
    }
}
