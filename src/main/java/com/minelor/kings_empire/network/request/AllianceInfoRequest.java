/*
 * Fetches one alliance's description from the game server with a GET and hands the parsed
 * AllianceInfo to an ItemUpdateListener. The constructor builds the URL from the current account's
 * server plus "alliances/<id>" and sends it at once, so the request starts as soon as the object
 * is made. ServerRequest then calls back onSuccess or onFailure on this object. Any outcome other
 * than a loaded alliance ends in onAllianceRequestFailed, after the base ResultListener handling
 * has run.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.alliance.AllianceInfo;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ItemUpdateListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AllianceInfoRequest extends CallbackRequestListener {
    private ItemUpdateListener callback;

    /**
     * A null allianceId becomes the text "null" in both the path and the alliance_id parameter,
     * because string concatenation and String.valueOf both accept null.
     */
    public AllianceInfoRequest(Long allianceId, ItemUpdateListener itemUpdateListener, ResultListener resultListener) {
        super(resultListener);
        this.callback = itemUpdateListener;
        String path = "alliances/" + allianceId;
        // The server string is used as a bare prefix with no separator added, so it must end in
        // "/" for the join to work; for example, a server ending in "/" plus "alliances/7" gives
        // ".../alliances/7".
        String url = String.format("%s%s", new Object[]{PlayerAccount.getCurrent().getServer(), path});
        // LinkedHashMap keeps the parameters in insertion order, with do first and alliance_id
        // second, for whatever query ServerRequest builds.
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("do", "alliance_desc");
        linkedHashMap.put("alliance_id", String.valueOf(allianceId));
        ServerRequest serverRequest = new ServerRequest(this);
        serverRequest.cancelled = false;
        serverRequest.sendGet(url, linkedHashMap);
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        // The base listener counts the reply as a success before parsing. Any exception after that
        // is swallowed, and the callback then gets onAllianceRequestFailed.
        super.onSuccess(serverRequest);
        try {
            JSONObject json = new JSONObject(new String(serverRequest.responseBody, "UTF-8"));
            // optJSONObject returns null when "alliance" is missing or is not an object, and that
            // null is passed to the AllianceInfo constructor unchanged.
            AllianceInfo allianceInfo = new AllianceInfo(json.optJSONObject("alliance"));
            this.callback.onAllianceInfoLoaded(allianceInfo);
        } catch (Exception e) {
            this.callback.onAllianceRequestFailed();
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        // The base listener is told first, then onAllianceRequestFailed runs.
        super.onFailure(serverRequest, code);
        this.callback.onAllianceRequestFailed();
    }
}
