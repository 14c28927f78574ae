package com.minelor.kings_empire.activity.quests;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps each QuestSummary in a map under "name", and getItem returns that map.
 */
public final class QuestListAdapter extends BaseAdapter
{
    private ArrayList quests;
    private Context context;
    private List items;
    
    /**
     * items is built once here while getCount reads source live, so source must not change while
     * this adapter is in use.
     */
    public QuestListAdapter(final Context context, final ArrayList source) {
        this.items = new ArrayList();
        this.context = context;
        this.quests = source;
        this.buildItems();
    }
    
    private void buildItems() {
        for (final QuestSummary item : (ArrayList<QuestSummary>)this.quests) {
            final Map map = new HashMap();
            map.put("name", item);
            this.items.add(map);
        }
    }
    
    public final int getCount() {
        return this.quests.size();
    }
    
    public final Object getItem(final int position) {
        return this.items.get(position);
    }
    
    public final long getItemId(final int position) {
        return position;
    }
    
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // the row content is only set in the constructor, so a recycled row cannot be reused
        return new QuestItemView(this.context, (QuestSummary)((Map)this.items.get(position)).get("name"));
    }
}
