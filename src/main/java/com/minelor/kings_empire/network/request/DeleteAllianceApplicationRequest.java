/*
 * Removes an alliance application by posting a delete-style request to its URL, with the given
 * action in the "do" field. The body is built with encodeParamsString rather than
 * encodeFormParams. A successful reply may carry fresh alliance info, which is loaded into the
 * session's global state before the LoadSaveListener is told the application was answered.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.LoadSaveListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteAllianceApplicationRequest extends CallbackRequestListener {
    private LoadSaveListener listener;

    public DeleteAllianceApplicationRequest(long applicationId, String action, LoadSaveListener loadSaveListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = loadSaveListener;
        String url = String.format("%salliance_applications/%d", PlayerAccount.getCurrent().getServer(), Long.valueOf(applicationId));
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("_method", "delete");
        linkedHashMap.put("do", action);
        new ServerRequest(this).sendPost(url, ServerRequest.encodeParamsString(linkedHashMap));
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            JSONObject json = new JSONObject(new String(serverRequest.responseBody, "UTF-8"));
            // Both conditions must hold. When globalState is null the alliance update is skipped,
            // but the listener is still told of success.
            if (json.has("alliance_info") && SessionState.getInstance().globalState != null) {
                SessionState.getInstance().globalState.alliance.loadFromJson(json.optJSONObject("alliance_info"));
            }
            this.listener.onApplicationAnswered();
            super.onSuccess(serverRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
            onFailure(serverRequest, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        this.listener.onApplicationAnswerFailed();
        super.onFailure(serverRequest, code);
    }
}
