/*
 * Builds a tower of a given type on one tower slot by sending a form POST with _method=put. It
 * then reloads the session's current city from the reply and tells a StartStopCallback. The
 * constructor sends the request at once. The server's "city" object is loaded into the current
 * city before onTowerBuilt fires. Failures, including local parse errors routed through onFailure
 * with code -1, call onTowerBuildFailed before the base listener.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.StartStopCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BuildTowerRequest extends CallbackRequestListener {
    private StartStopCallback callback;

    /**
     * When firstBuild is true the body also carries do=first_build; otherwise it holds only
     * _method and build_tower_type.
     */
    public BuildTowerRequest(boolean firstBuild, long towerId, int towerType, StartStopCallback startStopCallback, ResultListener resultListener) {
        super(resultListener);
        this.callback = startStopCallback;
        // %d with the boxed towerId yields, for example, "towers/42" after the server prefix.
        String format = String.format("%stowers/%d", new Object[]{PlayerAccount.getCurrent().getServer(), Long.valueOf(towerId)});
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("_method", "put");
        if (firstBuild) {
            linkedHashMap.put("do", "first_build");
        }
        linkedHashMap.put("build_tower_type", Integer.valueOf(towerType));
        // The body is encoded with encodeParamsString and posted, and the _method=put field
        // carries the verb.
        new ServerRequest(this).sendPost(format, ServerRequest.encodeParamsString(linkedHashMap));
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            // Any exception while parsing or loading the city skips both onTowerBuilt and
            // super.onSuccess, and is reported through onFailure instead.
            SessionState.getInstance().currentCity.loadFromJson(new JSONObject(new String(serverRequest.responseBody, "UTF-8")).optJSONObject("city"));
            this.callback.onTowerBuilt();
            super.onSuccess(serverRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // -1 marks a local parse failure rather than a server status, so onTowerBuildFailed
            // and the base failure path both run.
            onFailure(serverRequest, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        this.callback.onTowerBuildFailed();
        super.onFailure(serverRequest, code);
    }
}
