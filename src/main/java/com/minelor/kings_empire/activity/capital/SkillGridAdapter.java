/*
 * Feeds skill Items to a grid with two view types chosen by canMix, so a recycled view is reused
 * only for an item of the same kind. Every view handed out is stored in viewCache under its
 * position. getItem returns that cached view rather than the Item.
 */
package com.minelor.kings_empire.activity.capital;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.model.item.Item;

import java.util.ArrayList;
import java.util.HashMap;

// 技能网格adapter
public final class SkillGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so that getCount is 0 before setItems is called.
     */
    private ArrayList items = new ArrayList();

    /**
     * Keys are boxed positions; a later getView for the same position replaces that entry.
     */
    public HashMap viewCache;

    public SkillGridAdapter(Context context1) {
        this.context = context1;
        viewCache = new HashMap();
    }

    public final void setItems(ArrayList items1) {
        // Replaces the list reference and asks the grid to redraw every cell.
        this.items = items1;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return viewCache.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 1 marks items with canMix true and type 0 the rest, matching the two types declared
        // above.
        return ((Item) items.get(i)).canMix ? 1 : 0;
    }

    // 复用视图并缓存
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {


        SkillGridItemView skillGridItemView;

        if (view == null) {

            // canMix is read when a new view is created; reused views share the item's view type.
            skillGridItemView = new SkillGridItemView(context, ((Item) items.get(i)).canMix);
        } else {
            skillGridItemView = (SkillGridItemView) view;
        }

        // 缓存
        viewCache.put(i, skillGridItemView);
        // 强转数据，符合招募数据类型
        skillGridItemView.bindData((Item) items.get(i), i);

        return skillGridItemView;
    }

}
