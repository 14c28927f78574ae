/*
 * Adapter for the friend list; each row is a FriendListItemView bound to the FriendInfo at its
 * position.
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class FriendListAdapter
        extends BaseAdapter {
    /**
     * Raw list; every element must be a FriendInfo, since getView casts it.
     */
    private ArrayList friends;
    private Context context;

    public FriendListAdapter(Context context, ArrayList friends) {
        super();
        this.friends = friends;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.friends.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the FriendInfo.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        FriendListItemView itemView;
        // A recycled row is reused as it is and only rebound to the new friend.
        if (view == null)
            itemView = new FriendListItemView(context);
        else
            itemView = (FriendListItemView) view;
        itemView.setFriend((FriendInfo) friends.get(position));
        return itemView;
    }
}
