/*
 * Removes a friendship by posting _method=delete to the friendships resource for the given id,
 * sent at once from the constructor. On success the TickListener's onTick runs before the base
 * listener; on failure only the base ResultListener is told.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.TickListener;

import java.util.HashMap;
import java.util.Map;

public final class DeleteFriendRequest extends CallbackRequestListener {
    TickListener callback;

    public DeleteFriendRequest(long friendId, TickListener tickListener, ResultListener resultListener) {
        super(resultListener);
        this.callback = tickListener;
        // friendId is formatted with %d, giving for example "friendships/12" after the server
        // prefix.
        String format = String.format("%sfriendships/%d", new Object[]{PlayerAccount.getCurrent().getServer(), Long.valueOf(friendId)});
        Map hashMap = new HashMap();
        // The delete verb travels as a form field, while the request itself goes out as a POST.
        hashMap.put("_method", "delete");
        ServerRequest serverRequest = new ServerRequest(this);
        String params = ServerRequest.encodeFormParams(hashMap);
        serverRequest.cancelled = false;
        serverRequest.sendPost(format, params);
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        // onTick fires before the base success handling runs.
        this.callback.onTick();
        super.onSuccess(serverRequest);
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        TickListener listener = this.callback;
        super.onFailure(serverRequest, code);
    }
}
