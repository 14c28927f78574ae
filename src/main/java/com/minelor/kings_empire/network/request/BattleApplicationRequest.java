/*
 * Requests a war declaration against a country on behalf of an alliance, and the request is sent
 * as soon as the object is built. The constructor picks the transport from the gem amount. The
 * server's reply comes back through onSuccess or onFailure. These update the session's player
 * data, notify the three-stage listener, and then hand off to the parent handler.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ThreeStageListener;
import com.minelor.kings_empire.c.territory.DeclareWar;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BattleApplicationRequest extends CallbackRequestListener {
    /**
     * Listener for the outcome. It is set once in the constructor and called by both result
     * handlers, so it must not be null when a reply arrives.
     */
    private ThreeStageListener callback;

    public BattleApplicationRequest(int delareCountryId, int allianceId,int gems,
                                    ThreeStageListener threeStageListener,
                                    ResultListener resultListener) {

        super(resultListener);
        callback = threeStageListener;

        // The path is appended directly to the server string, so that string must end with a
        // separator; for example, a server value of "base/" gives "base/battle_applications".
        String where = String.format("%sbattle_applications", PlayerAccount.getCurrent().getServer());

        Map<String, Object> parameter = new HashMap<String, Object>();
        // Both ids are sent on either transport; only the gems entry differs between the two.
        parameter.put("country_id", delareCountryId);
        parameter.put("alliance_id", allianceId);
        ServerRequest httpRequest = new ServerRequest(this);
        httpRequest.cancelled = false;

        // paying with gems goes through a POST, otherwise a signed GET
        if (gems > 0) {
            parameter.put("gems", gems);
            httpRequest.sendPost(where, ServerRequest.encodeParamsString(parameter));
        }else {
            httpRequest.sendGetSigned(where, parameter);
        }
    }

    @Override
    public void onSuccess(ServerRequest request) {
        // If the body is not valid JSON, the exception is printed and reported through
        // onFailure.
        try {
            String returnString = new String(request.responseBody,"UTF-8");
            JSONObject jsonObject = new JSONObject(returnString);
            if (jsonObject.has("declare")) {
                // The declaration is built and passed to onItem even when there is no player data
                // to store it on.
                DeclareWar bs = new DeclareWar(jsonObject.optJSONObject("declare"));
                if (SessionState.getInstance().playerData != null) {
                    SessionState.getInstance().playerData.setDeclare(bs);
                }
                callback.onItem(bs);
            }
            // onDeclared fires only when a country block arrives and playerData exists. If both keys
            // arrive, onItem comes before onDeclared.
            if (jsonObject.has("country")) {
                if (SessionState.getInstance().playerData != null) {
                    SessionState.getInstance().playerData.parseFromJson(jsonObject.optJSONObject("country"));
                    callback.onDeclared();
                }
            }
            super.onSuccess(request);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error becomes a failure with state -1, so the listener gets onRequestFailed
            // instead of onItem or onDeclared.
            onFailure(request, -1);
        }
    }

    @Override
    public void onFailure(ServerRequest request, int state) {
        // Failure is reported through onRequestFailed.
        callback.onRequestFailed();
        super.onFailure(request, state);
    }
}
