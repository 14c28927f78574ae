/*
 * Feeds the territory ListView one row per city or per village, depending on a tab string fixed
 * when the adapter is built. City rows are CityItemView and village rows VillageItemView; each is
 * created once, then recycled through convertView and refilled for the new position. The tab
 * listeners and runnables build a new adapter whenever the tab or data changes instead of updating
 * this one.
 */
package com.minelor.kings_empire.activity.territory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.city.Village;

import java.util.List;

public final class TerritoryListAdapter extends BaseAdapter {
    /**
     * "cities" selects the cities list; any other value, such as "villages", selects the villages
     * list.
     */
    private String tab;
    private Context context;

    private List cities;
    private List villages;

	public TerritoryListAdapter(String tab, Context ctx, List cities, List villages) {
		context = ctx;
		this.tab = tab;
		this.cities = cities;
		this.villages = villages;
	}

	@Override
    public int getCount() {
        return this.tab.equals("cities") ? this.cities.size() : this.villages.size();
    }

	/**
	 * Returns the position itself, not a city or village, and every item id is 0.
	 */
	@Override
    public Object getItem(int position) {
        return position;
    }

	@Override
    public long getItemId(int id) {
        return 0L;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout itemView;
        if (this.tab.equals("cities")) {
            CityItemView cityView;
            if (convertView == null) {
                cityView = new CityItemView(this.context);
                itemView = cityView;
            } else {
                // The tab never changes within one adapter, so every row it hands out is of one
                // class and a recycled convertView can be cast back.
                cityView = (CityItemView) convertView;
                itemView = cityView;
            }
            cityView.setCity((CityInfo) this.cities.get(position));
        } else {
            VillageItemView villageView;
            if (convertView == null) {
                villageView = new VillageItemView(this.context);
                itemView = villageView;
            } else {
                villageView = (VillageItemView) convertView;
                itemView = villageView;
            }
            // The village is read at this position from SessionState's villages list, while
            // getCount uses the villages list given to the constructor.
            villageView.setVillage((Village)SessionState.getInstance().villages.get(position));
        }
        return itemView;
    }
}
