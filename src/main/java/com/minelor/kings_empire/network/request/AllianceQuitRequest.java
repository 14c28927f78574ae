/*
 * Leaves the player's current alliance, or deletes it when the player is its chief, using a POST
 * whose _method field asks for delete. The route and identifying fields come from the alliance
 * held in the shared session state. On a reply, any city object reloads the current city, and then
 * the whole reply is parsed into globalState before the ProgressListener hears onAllianceLeft. A
 * transport failure ends in onAllianceLeaveFailed through onFailure.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.Rank;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.alliance.AllianceInfo;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ProgressListener;
import com.minelor.kings_empire.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AllianceQuitRequest extends CallbackRequestListener {
    private ProgressListener listener;

    public AllianceQuitRequest(ProgressListener progressListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = progressListener;
        String url;
        LinkedHashMap params = new LinkedHashMap();
        // globalState is dereferenced here at construction, so it must already be set before this
        // request is built.
        AllianceInfo allianceInfo = SessionState.getInstance().globalState.alliance;
        // The chief deletes the whole alliance, any other member only leaves it
        if (allianceInfo.membershipLevel == Rank.Chief) {
            // The chief's route is keyed by allianceInfo.cityId and a member's by membershipId,
            // and both routes end in .json.
            url = String.format("%salliances/%d.json", PlayerAccount.getCurrent().getServer(), Long.valueOf(allianceInfo.cityId));
            params.put("_method", "delete");
            // The account name is passed through AppUtils.encrypt2 before it goes into the form.
            params.put("username", AppUtils.encrypt2(PlayerAccount.getCurrent().getName()));
        } else {
            url = String.format("%salliance_memberships/%d.json", PlayerAccount.getCurrent().getServer(), Integer.valueOf(allianceInfo.membershipId));
            // A non-chief is identified by the account token under the excutor_id field, not by
            // name.
            params.put("excutor_id", PlayerAccount.getCurrent().getToken());
            params.put("_method", "delete");
        }
        ServerRequest request = new ServerRequest(this);
        request.sendPost(url, ServerRequest.encodeFormParams(params));
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onSuccess(ServerRequest responseData) {
        try {
            String jsonString = new String(responseData.responseBody, "UTF-8");
            JSONObject json = new JSONObject(jsonString);
            if (json.has("city")) {
                JSONObject cityData = json.optJSONObject("city");
                SessionState.getInstance().currentCity.loadFromJson(cityData);
            }
            // parse runs on the full reply whether or not it held a city key, so globalState is
            // refreshed after every readable response.
            SessionState.getInstance().globalState.parse(json);
            this.listener.onAllianceLeft();
        } catch (UnsupportedEncodingException e) {
            // A decode error calls neither listener method, yet the base onSuccess below still
            // runs.
            e.printStackTrace();
        } catch (JSONException e1) {
            e1.printStackTrace();
            this.listener.onAllianceLeaveFailed();
        }
        // Runs even when parsing failed, and in that case onAllianceLeaveFailed runs instead of
        // onAllianceLeft.
        super.onSuccess(responseData);
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onFailure(ServerRequest servRequest, int errorType) {
        this.listener.onAllianceLeaveFailed();
        super.onFailure(servRequest, errorType);
    }
}
