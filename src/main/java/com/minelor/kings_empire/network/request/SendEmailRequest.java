/*
 * Posts an email address to a server path given by the caller, without authentication, and reports
 * only whether the request succeeded; the reply body is not read.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.PreparePostListener;

import java.util.LinkedHashMap;

public final class SendEmailRequest extends CallbackRequestListener {
    private PreparePostListener listener;

    public SendEmailRequest(String path, String email, PreparePostListener preparePostListener, ResultListener failureListener) {
        super(failureListener);
        this.listener = preparePostListener;
        // path is appended directly to the server prefix, so it must not begin with a separator
        // that the prefix already ends with.
        String url = String.format("%s%s", new Object[]{PlayerAccount.getCurrent().getServer(), path});
        LinkedHashMap<String, Object> parameters = new LinkedHashMap();
        parameters.put("email", email);
        String msg = ServerRequest.encodeFormParams(parameters);
        ServerRequest request = new ServerRequest(this);
        // Set before sendPost so it applies to this send.
        request.authRequired = false;
        request.sendPost(url, msg);
    }

    @Override
    public final void onSuccess(ServerRequest request) {
        this.listener.onEmailSent();
        super.onSuccess(request);
    }

    @Override
    public final void onFailure(ServerRequest request, int errorCode) {
        // Here the base class runs before onEmailSendFailed, the reverse of the success path.
        super.onFailure(request, errorCode);
        this.listener.onEmailSendFailed();
    }
}
