/*
 * Fetches or claims rewards on the current player's server. Which one depends on the id given to
 * the constructor, which sends the request at once. A successful reply can carry a "reward"
 * object, a "city" object or both, and each one triggers its own StringPairListener.onComplete
 * call. Decoding or parse errors go through onFailure with code -1, which calls the listener's
 * onFailed and then the base handler.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.StringPairListener;
import com.minelor.kings_empire.utils.system.AppInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClaimRewardRequest extends CallbackRequestListener {
    private StringPairListener listener;

    public ClaimRewardRequest(int rewardId, StringPairListener stringPairListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = stringPairListener;
        // Only positive ids claim a specific reward through a put-style post, for example 12 gives
        // "<server>rewards/12". An id of 0 or below sends a signed GET to the rewards list
        // instead, passing the display dpi as html_width.
        if (rewardId > 0) {
            Map hashMap = new HashMap();
            String url = String.format("%srewards/%d", PlayerAccount.getCurrent().getServer(), Integer.valueOf(rewardId));
            hashMap.put("_method", "put");
            ServerRequest serverRequest = new ServerRequest(this);
            serverRequest.cancelled = false;
            serverRequest.sendPost(url, ServerRequest.encodeFormParams(hashMap));
        } else {
            Map hashMap = new HashMap();
            String url = String.format("%srewards", PlayerAccount.getCurrent().getServer());
            hashMap.put("html_width", AppInfo.dpi);
            ServerRequest serverRequest2 = new ServerRequest(this);
            serverRequest2.cancelled = false;
            serverRequest2.sendGetSigned(url, hashMap);
        }
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            String str = new String(serverRequest.responseBody, "UTF-8");
            JSONObject json = new JSONObject(str);
            // A reward reply hands its content and title to the listener with the flag false and
            // completes the base request here.
            if (json.has("reward")) {
                String content = json.optJSONObject("reward").optString("content");
                String title = json.optJSONObject("reward").optString("title");
                this.listener.onComplete(content, title, false);
                super.onSuccess(serverRequest);
            }
            // A city object reloads the session city and produces a second onComplete with null
            // strings and the flag true. A reply with both keys therefore calls the listener
            // twice, the reward call first.
            if (json.has("city")) {
                SessionState.getInstance().currentCity.loadFromJson(json.optJSONObject("city"));
                this.listener.onComplete(null, null, true);
            }
            // This makes sure super.onSuccess runs exactly once: through the reward branch when
            // "reward" is present, or here when it is not.
            if (!json.has("reward")) {
                super.onSuccess(serverRequest);
            }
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
        this.listener.onFailed();
        super.onFailure(serverRequest, code);
    }
}
