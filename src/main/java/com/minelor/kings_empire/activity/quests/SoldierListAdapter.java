/*
 * List adapter that shows each SoldierInfo of the given list in a SoldierItemView, reusing a
 * recycled view when one is passed in.
 */
package com.minelor.kings_empire.activity.quests;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.model.train.SoldierInfo;

import java.util.ArrayList;

public final class SoldierListAdapter extends BaseAdapter
{
    private ArrayList soldiers;
    private Context context;
    
    public SoldierListAdapter(final Context context, final ArrayList soldiers) {
        this.soldiers = soldiers;
        this.context = context;
    }
    
    public final int getCount() {
        return this.soldiers.size();
    }
    
    public final Object getItem(final int position) {
        // Returns null for every position, so soldiers cannot be fetched through getItem.
        return null;
    }
    
    public final long getItemId(final int position) {
        return position;
    }
    
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        SoldierItemView itemView;
        // A reused view gets setSoldier again, which drops its pending icon message and starts a
        // new download.
        if (convertView == null) {
            itemView = new SoldierItemView(this.context);
        }
        else {
            itemView = (SoldierItemView)convertView;
        }
        itemView.setSoldier((SoldierInfo)this.soldiers.get(position));
        return itemView;
    }
}
