/*
 * Loads one user's profile with a GET to users/<id>.json with no query parameters and passes it to
 * an ItemListener as a RankEntry. The reply's user object, when present, becomes the entry. The
 * listener then gets onItem, and after it the base listener is told of success.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.alliance.RankEntry;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ItemListener;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserProfileRequest extends CallbackRequestListener {
    private ItemListener listener;

    public UserProfileRequest(int userId, ItemListener rankListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = rankListener;
        String url = String.format("%susers/%d.json", PlayerAccount.getCurrent().getServer(), Integer.valueOf(userId));
        ServerRequest request = new ServerRequest(this);
        request.sendGet(url, (Map) null);
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onSuccess(ServerRequest responseData) {
        // Stays null when the reply has no user key, so onItem can receive null on a request that
        // otherwise succeeded.
        RankEntry entry = null;
        try {
            String jsonString = new String(responseData.responseBody, "UTF-8");
            JSONObject json = new JSONObject(jsonString);
            if (json.has("user")) {
                entry = new RankEntry(json.optJSONObject("user"));
            }
            this.listener.onItem(entry);
            super.onSuccess(responseData);
        } catch (UnsupportedEncodingException e) {
            // On a decode or parse failure, onFailure runs and the listener receives onError.
            e.printStackTrace();
            onFailure(responseData, -1);
        } catch (JSONException el) {
            el.printStackTrace();
            onFailure(responseData, -1);
        }
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onFailure(ServerRequest servRequest, int errorType) {
        // Transport failures and the -1 parse paths both end here, and the listener is told before
        // the base class.
        this.listener.onError();
        super.onFailure(servRequest, errorType);
    }
}
