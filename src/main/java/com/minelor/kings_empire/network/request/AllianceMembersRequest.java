/*
 * Fetches a list of alliance members with a GET and converts each element of the members array
 * into an AllianceMember, keeping the server's order. The list is delivered through the
 * ListFinishListener's onFinish and then the base class. A request failure or a reply that is not
 * JSON calls onCancel on the listener first.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.alliance.AllianceMember;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ListFinishListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AllianceMembersRequest extends CallbackRequestListener {
    private ListFinishListener listener;

    public AllianceMembersRequest(long allianceId, String type, ListFinishListener listFinishListener, ResultListener failureListener) {
        super(failureListener);
        this.listener = listFinishListener;
        String url = String.format("%salliance_memberships.json", new Object[]{PlayerAccount.getCurrent().getServer()});
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        // The type argument is sent unchanged as the do value, so the caller decides which member
        // listing the server returns; alliance_id is the only other parameter.
        params.put("do", type);
        params.put("alliance_id", Long.valueOf(allianceId));
        new ServerRequest(this).sendGet(url, params);
    }

    @Override
    public final void onSuccess(ServerRequest request) {
        try {
            String content = new String(request.responseBody, "UTF-8");
            JSONObject job = new JSONObject(content);
            ArrayList<Object> arrayList = new ArrayList();
            JSONArray jar;
            // Without a members key the listener still receives onFinish with an empty list.
            if (job.has("members")) {
                jar = job.optJSONArray("members");
                for (int i = 0; i < jar.length(); i++) {
                    arrayList.add(new AllianceMember(jar.optJSONObject(i)));
                }
            }
            this.listener.onFinish(arrayList);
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
        // onCancel runs before the base failure handling.
        this.listener.onCancel();
        super.onFailure(request, errorCode);
    }
}
