/*
 * Revives fallen soldiers in the given city, or speeds up a revival by spending gems, with a
 * put-style post to that city's JSON URL. The constructor sends the request at once. A successful
 * reply can reload the session's current city. The ShowHideListener is then told of success, or of
 * failure when parsing fails, and the base handler's onSuccess runs in every case.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ShowHideListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReviveSoldierRequest extends CallbackRequestListener {
    private ShowHideListener listener;

    public ReviveSoldierRequest(boolean revive, ArrayList soldiers, int gems, long cityId, ShowHideListener showHideListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = showHideListener;
        String url = String.format("%scities/%d.json", PlayerAccount.getCurrent().getServer(), Long.valueOf(cityId));
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (revive) {
            linkedHashMap.put("do", "revive_soldier");
            linkedHashMap.put("_method", "put");
            // Each soldier with a transport count above zero adds its key mapped to that count.
            // With soldier A at 5 and B at 0, only A is sent. A repeated key overwrites the
            // earlier count.
            if (soldiers != null && soldiers.size() > 0) {
                Iterator it = soldiers.iterator();
                while (it.hasNext()) {
                    SoldierInfo soldierInfo = (SoldierInfo) it.next();
                    if (soldierInfo.getTransportCount() > 0L) {
                        linkedHashMap.put(soldierInfo.getKey(), soldierInfo.getTransportCount());
                    }
                }
            }
        } else {
            // The speed-up path sends only the gem amount, as a string, and ignores the soldier
            // list.
            linkedHashMap.put("do", "revive_soldier_speed_up");
            linkedHashMap.put("_method", "put");
            linkedHashMap.put("gems", String.valueOf(gems));
        }
        new ServerRequest(this).sendPost(url, ServerRequest.encodeFormParams(linkedHashMap));
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            JSONObject json = new JSONObject(new String(serverRequest.responseBody, "UTF-8"));
            if (json.has("city")) {
                // The reload targets the session's current city, whatever cityId the request was
                // sent for.
                SessionState.getInstance().currentCity.loadFromJson(json.optJSONObject("city"));
            }
            this.listener.onSoldiersRevived();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
            this.listener.onSoldierReviveFailed();
        }
        // This runs after the try whatever happened inside it. A JSON error therefore reports
        // onSoldierReviveFailed and still completes the base request as a success.
        super.onSuccess(serverRequest);
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        this.listener.onSoldierReviveFailed();
        super.onFailure(serverRequest, code);
    }
}
