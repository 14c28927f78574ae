/*
 * List adapter for the church's bless tab. Position 0 is a BuildingHeaderListItem for the current
 * city's church, and positions 1 onward are SkillItemView rows, one per skill. Every row view is
 * built once in the constructor and kept in itemViews, and getView binds the matching skill each
 * time a row is displayed. release dismisses open dialogs and drops both the views and the skill
 * list.
 */
package com.minelor.kings_empire.activity.building.church;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.activity.building.BuildingHeaderListItem;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.model.train.Skill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SkillAdapter extends BaseAdapter
{
    private ArrayList skills;
    /**
     * Keyed by position as an Integer; its size is the skill count plus one for the header.
     */
    private Map itemViews;
    private Context context;

    public SkillAdapter(Context context, ArrayList skills)
    {
        this.context = context;
        this.skills = skills;
        buildItems(); // init "itemViews" from skills
    }

    /**
     * With 3 skills the map holds key 0 for the header and keys 1, 2 and 3 for rows, so getCount
     * returns 4. The header reads the church from SessionState, not from the given list.
     */
    private void buildItems()
    {
        this.itemViews = new HashMap();
        Building building = SessionState.getInstance().currentCity.getBuilding(BuildingType.CHURCH);
        BuildingHeaderListItem header = new BuildingHeaderListItem(this.context, building);
        // the header is always the first item
        itemViews.put(Integer.valueOf(0), header);
        int i = 0;

        while (i < skills.size())
        {
            SkillItemView item = new SkillItemView(context);
            itemViews.put(Integer.valueOf(i + 1), item);
            i += 1;
        }
    }

    public final void release()
    {
        int i = 1;
        // Runs from 1 to size minus 1, which covers exactly the skill rows and skips the header at
        // 0.
        while (i < this.itemViews.size())
        {
            ((SkillItemView) this.itemViews.get(Integer.valueOf(i))).dismissBlessDialog();
            i += 1;
        }
        if (this.itemViews != null)
        {
            this.itemViews.clear();
            this.itemViews = null;
        }
        if (this.skills != null) {
            this.skills = null;
        }
    }

    @Override
    public final int getCount()
    {
        return this.itemViews.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.itemViews.get(Integer.valueOf(position));
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    /**
     * Ignores the recycled view and returns the prebuilt view for the position. A skill row is
     * rebound to skills[i - 1] on every call, which SkillItemView.setSkill handles by unbinding
     * first.
     */
    @Override
    public final View getView(int i, View view, ViewGroup grp)
    {
        View itemView = null;
        if (i == 0)
        {
            itemView = (BuildingHeaderListItem) this.itemViews.get(Integer.valueOf(i));
        }
        else
        {
            itemView = (SkillItemView) this.itemViews.get(Integer.valueOf(i));
            ((SkillItemView) itemView).setSkill((Skill) this.skills.get(i - 1));
        }
        return itemView;
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer)
    {
        // The framework's observable throws on a null observer, so a null here is dropped instead.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
