/*
 * List adapter that fills NoviceTaskItemView rows in one of two modes, fixed by which constructor
 * was used. Text mode reads Strings from contents, and condition mode reads NoviceStep objects
 * from conditions and shows their finished state.
 */
package com.minelor.kings_empire.activity.novicetask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class NoviceTaskAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList contents;
    private boolean conditionMode;
    private ArrayList conditions;
    
    public NoviceTaskAdapter(final Context context, final ArrayList contents) {
        this.context = context;
        this.contents = contents;
        this.conditionMode = false;
    }
    
    /**
     * The byte argument is never read. It only gives this constructor a signature distinct from
     * the text constructor.
     */
    public NoviceTaskAdapter(final Context context, final ArrayList conditions, final byte b) {
        this.context = context;
        this.conditions = conditions;
        this.conditionMode = true;
    }
    
    public final int getCount() {
        // Only the list of the current mode is set, so the other one stays null and must not be
        // read.
        return this.conditionMode ? this.conditions.size() : this.contents.size();
    }
    
    public final Object getItem(final int position) {
        // Returns the position itself, not the list element.
        return position;
    }
    
    public final long getItemId(final int position) {
        return position;
    }
    
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        NoviceTaskItemView item_view = null;
        if (convertView != null) {
            item_view = (NoviceTaskItemView)convertView;
        }
        else {
            item_view = new NoviceTaskItemView(this.context);
        }
        if (this.conditionMode) {
            item_view.setCondition((NoviceStep)this.conditions.get(position));
        }
        else {
            item_view.setContent((String)this.contents.get(position));
        }
        return item_view;
    }
}
