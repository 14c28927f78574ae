/*
 * Adapter over RankActivity's rankList of AllianceMember rows. getView reuses or creates a
 * RankItemView and binds the member at that position, while getItem returns a one-entry map built
 * in the constructor.
 */
package com.minelor.kings_empire.activity.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.alliance.AllianceMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * getCount reads rankList live, but the item maps are built only once; after rankList changes,
 * RankActivity builds a new adapter.
 */
public final class RankAdapter extends BaseAdapter {

    private List items;
    private ArrayList rankList;
    private Context context;

    public RankAdapter(Context c, ArrayList arr) {
        items = new ArrayList();
        context = c;
        rankList = arr;
        buildItems();
    }

    /**
     * Wraps each member in a map under the key "name", in list order, so items[i] matches
     * rankList[i] at construction.
     */
    private void buildItems() {
        Map map;
        for (Iterator iterator = rankList.iterator(); iterator.hasNext(); items.add(map)) {
            AllianceMember rankItem = (AllianceMember) iterator.next();
            map = new HashMap();
            map.put("name", rankItem);
        }

    }

    @Override
    public final int getCount() {
        return rankList.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AllianceMember rank;
        RankItemView rankItemView;
        // A recycled convertView is cast straight to RankItemView, so it must be a row this
        // adapter created.
        if (convertView == null) {
            rankItemView = new RankItemView(context);
        } else {
            rankItemView = (RankItemView)convertView;
        }
        rank = (AllianceMember) rankList.get(position);
        rankItemView.setRank(rank);
        return rankItemView;
    }

}
