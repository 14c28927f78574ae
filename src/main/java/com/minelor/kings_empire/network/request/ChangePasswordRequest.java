/*
 * Builds a form-encoded POST carrying the old password and the new one twice. It goes to a
 * caller-given path under the current account's server, and the result is relayed to an enter/exit
 * listener.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.EnterExitListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.util.LinkedHashMap;

/**
 * Posts a password change and maps success to onPasswordChanged and failure to
 * onPasswordChangeFailed.
 */
public final class ChangePasswordRequest extends CallbackRequestListener {
    private EnterExitListener callback;

    public ChangePasswordRequest(EnterExitListener listener,
                                 String passwordChange,
                                 String oldPwd,
                                 String newPwd,
                                 String newPwdAgain,
                                 ResultListener resultListener) {

        super(resultListener);
        callback = listener;

        // passwordChange is joined to the server string with nothing in between, so it must be a
        // relative path that fits how the server string ends.
        String where = String.format("%s%s", PlayerAccount.getCurrent().getServer(),passwordChange);

        // Insertion order is kept, so the body lists old_password, new_password and
        // new_password_confirmation in that order.
        LinkedHashMap<String, Object> parameter = new LinkedHashMap<String, Object>();
        parameter.put("old_password", oldPwd);
        parameter.put("new_password", newPwd);
        parameter.put("new_password_confirmation", newPwdAgain);

        String url = ServerRequest.encodeFormParams(parameter);
        ServerRequest httpRequest = new ServerRequest(this);
        httpRequest.cancelled = false;
        httpRequest.sendPost(where, url);
    }

    @Override
    public void onSuccess(ServerRequest request) {
        super.onSuccess(request);
        // The listener is told only after the parent handler has run; onFailure follows the same
        // order.
        callback.onPasswordChanged();
    }

    @Override
    public void onFailure(ServerRequest request, int state) {
        super.onFailure(request, state);
        callback.onPasswordChangeFailed();
    }
}
