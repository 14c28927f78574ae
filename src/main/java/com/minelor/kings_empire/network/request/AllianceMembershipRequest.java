/*
 * Changes or removes one alliance membership by POSTing to that membership's path. A JSON reply
 * only triggers onMembershipChanged; its content is not read. Nothing in the session is updated
 * here, so callers must refresh any member lists themselves.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ResetListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AllianceMembershipRequest extends CallbackRequestListener {
    private ResetListener listener;

    public AllianceMembershipRequest(int message, int rows, int columns, ResetListener resetListener, ResultListener failureListener) {
        super(failureListener);
        this.listener = resetListener;
        // columns is the membership id in the path, e.g. columns 12 gives alliance_memberships/12.
        // message picks the action, and rows is used only as the new level.
        String url = String.format("%salliance_memberships/%d", new Object[]{PlayerAccount.getCurrent().getServer(), Integer.valueOf(columns)});
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        // message 7 sends a put override with level=rows, and message 8 a delete override. Any
        // other value leaves the map empty, so a POST with no parameters is sent.
        switch (message) {
            case 7:
                params.put("_method", "put");
                params.put("level", Integer.valueOf(rows));
                break;
            case 8:
                params.put("_method", "delete");
                break;
        }
        new ServerRequest(this).sendPost(url, ServerRequest.encodeParamsString(params));
    }

    @Override
    public final void onSuccess(ServerRequest request) {
        try {
            String content = new String(request.responseBody, "UTF-8");
            // The reply is parsed only to check that it is JSON. A non-JSON body is logged and
            // goes to onFailure instead of onMembershipChanged.
            new JSONObject(content);
            this.listener.onMembershipChanged();
            super.onSuccess(request);
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(request, -1);
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest request, int errorCode) {
        // On failure the listener is told through onMembershipChangeFailed.
        this.listener.onMembershipChangeFailed();
        super.onFailure(request, errorCode);
    }
}
