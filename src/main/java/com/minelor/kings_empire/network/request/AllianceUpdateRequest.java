/*
 * Builds a PUT-override form for the alliance's path, whose field depends on the edit kind, and
 * sends it at once. The reply updates the alliance object already in SessionState in place.
 * Failures and replies that are not JSON go to onAllianceUpdateFailed ahead of the base class.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.PlayListener;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates one text field of an alliance. On success it reloads the session alliance from
 * alliance_info and calls onAllianceUpdated.
 */
public final class AllianceUpdateRequest extends CallbackRequestListener {
    private boolean isBulletin;
    private PlayListener listener;
    private String type;

    public AllianceUpdateRequest(String text, String declaration, long allianceId, PlayListener playListener, ResultListener failureListener) {
        super(failureListener);
        this.listener = playListener;
        // The edit kind is kept in type; declaration must be non-null, since equals is called on
        // it.
        this.type = declaration;
        String url = String.format("%salliances/%d", new Object[]{PlayerAccount.getCurrent().getServer(), Long.valueOf(allianceId)});
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        params.put("do", "update");
        params.put("_method", "put");
        // edit_bulletin sends the text as activity, and edit_declaration sends it as description;
        // e.g. ("Hello", "edit_declaration", 3) posts description=Hello to alliances/3. Any other
        // kind sends only do=update and the put override.
        if (declaration.equals("edit_bulletin")) {
            params.put("activity", text);
        } else if (declaration.equals("edit_declaration")) {
            params.put("description", text);
        }
        new ServerRequest(this).sendPost(url, ServerRequest.encodeFormParams(params));
    }

    @Override
    public final void onSuccess(ServerRequest request) {
        try {
            String content = new String(request.responseBody, "UTF-8");
            JSONObject job = new JSONObject(content);
            // Without alliance_info the session alliance is untouched, yet onAllianceUpdated still
            // fires. With it, globalState and its alliance must already exist.
            if (job.has("alliance_info")) {
                SessionState.getInstance().globalState.alliance.loadFromJson(job.optJSONObject("alliance_info"));
            }
            this.listener.onAllianceUpdated();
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
        this.listener.onAllianceUpdateFailed();
        super.onFailure(request, errorCode);
    }
}
