/*
 * Posts a chat message to the current player's server and reports how it ended in two steps: the
 * CommitRollbackListener gets onCommit or onRollback, then the parent CallbackRequestListener's
 * handler runs with the ResultListener given to it. The constructor sends the request, so creating
 * the object is what sends the message.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.CommitRollbackListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

public final class SendChatMessageRequest extends CallbackRequestListener {
    private CommitRollbackListener callback;

    public SendChatMessageRequest(String chatType, int chatChannel,
                               CommitRollbackListener listener,
                               ResultListener resultListener) {

        super(resultListener);
        callback = listener;

        String where = String.format("%schat_messages.json", PlayerAccount.getCurrent().getServer());

        LinkedHashMap<String, Object> parameter = new LinkedHashMap<String, Object>();
        // Zero or a negative channel leaves the field out; channel 3 with text "hi" posts
        // channel=3 then words=hi, in the map's insertion order.
        if (chatChannel > 0) {
            parameter.put("channel", chatChannel);
        }
        if (chatType != null) {
            parameter.put("words", chatType);
        }

        String url = ServerRequest.encodeFormParams(parameter);

        ServerRequest httpRequest = new ServerRequest(this);
        httpRequest.cancelled = false;
        httpRequest.sendPost(where, url);
    }

    @Override
    public void onSuccess(ServerRequest request) {
        try {
            new String(request.responseBody,"UTF-8");
            // The commit listener runs before the parent's success handling, as onRollback does
            // before the parent's failure handling.
            callback.onCommit();
            super.onSuccess(request);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ServerRequest request, int state) {
        callback.onRollback();
        super.onFailure(request, state);
    }
}
