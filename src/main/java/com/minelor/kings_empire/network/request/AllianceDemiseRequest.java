/*
 * Hands the alliance presidency to another member by posting a demise action for the alliance
 * currently held in SessionState. The reply JSON is passed to the JsonFinishListener unchanged,
 * nothing in the session is updated here, and failures are reported through onCancel.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.alliance.AllianceMember;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.JsonFinishListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AllianceDemiseRequest extends CallbackRequestListener {
    private JsonFinishListener listener;

    public AllianceDemiseRequest(AllianceMember member, JsonFinishListener callbackListener, ResultListener failureListener) {
        super(failureListener);
        this.listener = callbackListener;
        // The alliance id comes from the session, not from the arguments, so SessionState's
        // globalState and its alliance must already be set before construction. The member only
        // supplies new_president_membership_id.
        City alliance = SessionState.getInstance().globalState.alliance;
        String url = String.format("%salliances/%d.json", new Object[]{PlayerAccount.getCurrent().getServer(), Long.valueOf(alliance.cityId)});
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        params.put("do", "demise");
        params.put("_method", "put");
        params.put("new_president_membership_id", member.membershipId);
        new ServerRequest(this).sendPost(url, ServerRequest.encodeFormParams(params));
    }

    @Override
    public final void onSuccess(ServerRequest request) {
        try {
            String content = new String(request.responseBody, "UTF-8");
            JSONObject job = new JSONObject(content);
            this.listener.onFinish(job);
            super.onSuccess(request);
        } catch (JSONException e) {
            // A parse failure is logged and reported through onFailure.
            e.printStackTrace();
            onFailure(request, -1);
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest request, int errorCode) {
        // The listener is told before the base class handles the failure, and this also runs for a
        // reply that is not JSON.
        this.listener.onCancel();
        super.onFailure(request, errorCode);
    }
}
