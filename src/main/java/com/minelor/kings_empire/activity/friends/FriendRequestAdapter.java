/*
 * Adapter for pending friend requests. Each row is a FriendRequestItemView bound to a FriendInfo
 * and given the shared Handler, so it can report when its request has been handled.
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class FriendRequestAdapter
        extends BaseAdapter {
    /**
     * Raw list of FriendInfo; FriendRequestHandler removes entries from it and builds a new
     * adapter over the same list.
     */
    private ArrayList requests;
    private Handler handler;
    private Context context;

    public FriendRequestAdapter(Context context,
            ArrayList requests,
            Handler handler) {
        this.context = context;
        this.requests = requests;
        this.handler = handler;
    }

    @Override
    public final int getCount() {
        return this.requests.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FriendRequestItemView itemView;
        if (convertView == null)
            itemView = new FriendRequestItemView(this.context);
        else
            itemView = (FriendRequestItemView) convertView;
        itemView.setFriend((FriendInfo) requests.get(position));
        // The handler is set on every bind, recycled rows included.
        itemView.setHandler(this.handler);
        return itemView;
    }
}
