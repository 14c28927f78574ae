/*
 * Claims the reward for a novice quest by posting to that quest's URL on the current player's
 * server. The constructor sends the request at once, so building the object is the whole call, and
 * ServerRequest later calls onSuccess or onFailure on this same instance. On success the session's
 * current city is reloaded from the reply before the PrepareCommitListener hears of it. Every
 * outcome reaches the listener before the base CallbackRequestListener handles it. A reply that
 * cannot be decoded or parsed becomes a failure with code -1.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.PrepareCommitListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClaimNoviceQuestRequest extends CallbackRequestListener {
    private PrepareCommitListener listener;

    public ClaimNoviceQuestRequest(int questId, PrepareCommitListener prepareCommitListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = prepareCommitListener;
        String url = String.format("%snovice_quests/%d", PlayerAccount.getCurrent().getServer(), Integer.valueOf(questId));
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The body carries only the _method value and the quest id travels in the URL path, so
        // questId 7 gives "<server>novice_quests/7".
        linkedHashMap.put("_method", "put");
        new ServerRequest(this).sendPost(url, ServerRequest.encodeFormParams(linkedHashMap));
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            JSONObject json = new JSONObject(new String(serverRequest.responseBody, "UTF-8"));
            // The city reload is optional and runs before the listener callback, so
            // onNoviceRewardClaimed already sees the updated city when the reply has one.
            if (json.has("city")) {
                SessionState.getInstance().currentCity.loadFromJson(json.optJSONObject("city"));
            }
            this.listener.onNoviceRewardClaimed();
            super.onSuccess(serverRequest);
        } catch (UnsupportedEncodingException e) {
            onFailure(serverRequest, -1);
            e.printStackTrace();
        } catch (JSONException e2) {
            onFailure(serverRequest, -1);
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        this.listener.onNoviceRewardClaimFailed();
        super.onFailure(serverRequest, code);
    }
}
