/*
 * Adapter for the overview's resource list that always reports five rows, each a ResourceItemView
 * whose slot equals its position.
 */
package com.minelor.kings_empire.overview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class ResourceAdapter extends BaseAdapter
{
    private Context context;
    private Map itemViews = new HashMap();

    public ResourceAdapter(Context context)
    {
        this.context = context;
    }

    public static void reset()
    {
    }

    @Override
    public final int getCount()
    {
        return 5;
    }

    @Override
    public final Object getItem(int position)
    {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled view is reused only if this adapter last returned it for the same position,
        // because a ResourceItemView's slot is fixed. For example, a view cached at position 0 and
        // offered for position 2 is replaced by a new one.
        if (convertView == null || this.itemViews.get(Integer.valueOf(position)) != convertView)
        {
            ResourceItemView resView = new ResourceItemView(this.context, position);
            convertView = resView;
        }

        ResourceItemView resView = (ResourceItemView) convertView;
        // subscribe must come before bindValues, because bindValues reads the resource field that
        // subscribe sets.
        resView.subscribe();
        resView.bindValues();
        Integer pos = Integer.valueOf(position);
        this.itemViews.put(pos, resView);
        return convertView;
    }
}
