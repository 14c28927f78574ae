/*
 * Grid adapter for the transport screen; it shows either soldiers or resources, chosen by the mode
 * string given at construction. In "soldier" mode rows are bound with setSoldier from the soldier
 * list. In "friend" mode they are bound with setMine from the second list, whose elements are
 * ResourceStock.
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.model.train.SoldierInfo;

import java.util.List;
import java.util.UUID;

public final class TransportListAdapter extends BaseAdapter {
    private List soldiers;
    private List friends;
    private Context context;
    /**
     * Must be non-null; any value other than "soldier" or "friend" gives zero rows.
     */
    private String mode;

    public TransportListAdapter(Context ctx, String m, List s, List f) {
        super();
        this.context = ctx;
        this.soldiers = s;
        this.friends = f;
        this.mode = m;
    }

    @Override
    public final int getCount() {
        int count = 0;
        if (mode.equals("soldier"))
            count = this.soldiers.size();
        else if (mode.equals("friend"))
            count = this.friends.size();
        return count;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the soldier or stock.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        TransportGridItem itemView;

        if (view == null)
            itemView = new TransportGridItem(this.context);
        else
            itemView = (TransportGridItem) view;
        // Every bind gets a fresh random UUID, recycled rows included, so a row's identity changes
        // each time getView runs.
        itemView.setUUID(UUID.randomUUID());
        if (mode.equals("soldier"))
            itemView.setSoldier((SoldierInfo) this.soldiers.get(position));
        else if (mode.equals("friend"))
            itemView.setMine((ResourceStock) this.friends.get(position));
        return itemView;
    }
}
