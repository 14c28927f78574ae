/*
 * Sends one player-related action as a form POST to a caller-chosen path; the target user, the
 * action name and the verb override are each optional. The constructor sends the request at once,
 * and the reply body is never read. Success and failure map directly to the StartStopListener's
 * two methods.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.StartStopListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UserActionRequest extends CallbackRequestListener {
    private StartStopListener callback;

    public UserActionRequest(String path, String method, String action, long userId, StartStopListener startStopListener, ResultListener resultListener) {
        super(resultListener);
        this.callback = startStopListener;
        // path is placed inside the format string, so it must contain no %; the server prefix
        // fills the %s.
        String format = String.format("%s" + path, new Object[]{PlayerAccount.getCurrent().getServer()});
        Map linkedHashMap = new LinkedHashMap();
        // A userId of 0 or less leaves out user_id, and a null action or method leaves out do or
        // _method, so the map can be empty.
        if (userId > 0) {
            linkedHashMap.put("user_id", Long.valueOf(userId));
        }
        if (action != null) {
            linkedHashMap.put("do", action);
        }
        if (method != null) {
            linkedHashMap.put("_method", method);
        }
        String params = ServerRequest.encodeFormParams(linkedHashMap);
        ServerRequest serverRequest = new ServerRequest(this);
        serverRequest.cancelled = false;
        serverRequest.sendPost(format, params);
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        // onUserActionDone runs on success and onUserActionFailed on failure, each before the base
        // listener is told.
        this.callback.onUserActionDone();
        super.onSuccess(serverRequest);
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        this.callback.onUserActionFailed();
        super.onFailure(serverRequest, code);
    }
}
