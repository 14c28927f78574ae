/*
 * Posts a username, transformed by AppUtils.encrypt2, to a caller-chosen path with _method=post,
 * and tells a MenuListener whether the send worked. The reply body is not read. On both outcomes
 * the base listener is told before the MenuListener.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.MenuListener;
import com.minelor.kings_empire.utils.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UsernameRequest extends CallbackRequestListener {
    private MenuListener callback;

    public UsernameRequest(String path, MenuListener menuListener, String username, ResultListener resultListener) {
        super(resultListener);
        this.callback = menuListener;
        // Unlike a path baked into a format string, path here fills a %s argument, so % characters
        // in it are taken literally.
        String url = String.format("%s%s", new Object[]{PlayerAccount.getCurrent().getServer(), path});
        Map linkedHashMap = new LinkedHashMap();
        // Only the transformed value goes into the parameter map; the plain username is never
        // sent.
        String encodedName = AppUtils.encrypt2(username);
        linkedHashMap.put("_method", "post");
        linkedHashMap.put("username", encodedName);
        String params = ServerRequest.encodeFormParams(linkedHashMap);
        ServerRequest serverRequest = new ServerRequest(this);
        serverRequest.cancelled = false;
        serverRequest.sendPost(url, params);
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        super.onSuccess(serverRequest);
        this.callback.onUsernameSent();
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        super.onFailure(serverRequest, code);
        this.callback.onUsernameSendFailed();
    }
}
