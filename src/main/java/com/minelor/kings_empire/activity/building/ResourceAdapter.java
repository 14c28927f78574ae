/*
 * Supplies a list of prebuilt ResourceView rows, built once in the constructor from one of three
 * sources: a BuildingInfo, a Building's consume data, or a key-to-text map. Each source becomes a
 * map from position 0..n-1 to its view. getCount, getView, getItem and getItemId all work from
 * that position. The views are built only in the constructors.
 */
package com.minelor.kings_empire.activity.building;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.city2.BuildingInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResourceAdapter extends BaseAdapter {

	/**
	 * Maps each position (an Integer) to its ResourceView; its size is the row count.
	 */
	private Map views;
	private Context context;
	private BuildingInfo buildingList;
	private ArrayList list;
	private Building building;
	private Map stateMap;
	
	public ResourceAdapter(Context context, BuildingInfo list) {
		this.buildingList = list;
		this.context = context;
		loadFromList();
	}
	
	public ResourceAdapter(Context context, Building list) {
		this.context = context;
		this.building = list;
		loadFromBuilding();
	}

	public ResourceAdapter(Context context, Map list) {
		this.context = context;
		this.stateMap = list;
		loadFromMap();
	}

	private void loadFromList() {
		views = new HashMap();
		// Row order follows the order of the keys returned here.
		List keys = this.buildingList.resetPending();
		 for(int i=0; i<keys.size(); i++)
		{
			 String key = (String) keys.get(i);
			 
			 ResourceView view = new ResourceView(this.context, key, buildingList);
			 views.put(i, view);
		}
	}
		

	private void loadFromBuilding() {
		list = this.building.consume.resetPending();
		views = new HashMap();
		for (int i = 0; i < list.size(); i++) {
			String key = (String) list.get(i);
			ResourceView view = new ResourceView(this.context, key, this.building);
			views.put(i, view);
		}
	}
	
	private void loadFromMap() {
		views = new HashMap();
		// Positions follow the map's key iteration order, and each value is passed to ResourceView
		// as display text.
		Iterator it = stateMap.keySet().iterator();
		int i = 0;
		while (it.hasNext()) {
			String key = (String) it.next();
			ResourceView view = new ResourceView(this.context, key, (String) stateMap.get(key));
			views.put(i, view);
			i++;
		}
	}

	public int getCount() {
		return views.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not a view or data object.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The prebuilt view for this position is always used, whether or not a convertView is passed.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			view = (ResourceView) views.get(position);
		} else {
			view = (ResourceView) views.get(position);
		}
		return view;
	}
	
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is skipped because the base observable rejects null with an
		// IllegalArgumentException.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
