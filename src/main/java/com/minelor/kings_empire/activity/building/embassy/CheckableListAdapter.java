/*
 * Backs the resign list with one MinisterCheckItem for each alliance member, all built and bound
 * in the constructor and kept in a map by position. getView ignores the recycled view and returns
 * the stored row, so each row keeps its own checkbox. getItem returns that row view, not the
 * member.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.alliance.AllianceMember;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CheckableListAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private Map itemViews;
    private EmbassyDialog owner;

    public CheckableListAdapter(Context context1, List list, EmbassyDialog embassydialog)
    {
        itemViews = new HashMap();
        context = context1;
        items = list;
        owner = embassydialog;
        // Each entry of the list must be an AllianceMember, or the cast fails here.
        for(int i = 0; i < list.size(); i++)
        {
            MinisterCheckItem ministerCheckItem = new MinisterCheckItem(context1, embassydialog);
            ministerCheckItem.bind((AllianceMember)list.get(i), this);
            itemViews.put(Integer.valueOf(i), ministerCheckItem);
        }
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return itemViews.get(Integer.valueOf(i));
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        return (View)itemViews.get(Integer.valueOf(i));
    }
}
