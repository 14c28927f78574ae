/*
 * Supplies a fixed grid of five resource cells for the store: wood, iron, stone, food and gold,
 * with item types 1000 to 1004. Every cell is built once in the constructor and kept in a map
 * keyed by position.
 */
package com.minelor.kings_empire.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.Map;

public class ResourcesStoreGridAdapter extends BaseAdapter {

	private Map viewMap = new HashMap();
	private StoreActivity storeActivity;

	public ResourcesStoreGridAdapter(StoreActivity act) {
		storeActivity = act;
		String key = null;
		int item_type = 1000;
		// The index picks the key and type, e.g. i = 2 gives "stone" and 1002.
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				key = "wood";
				item_type = 1000;
			} else if (1 == i) {
				key = "iron";
				item_type = 1001;
			} else if (2 == i) {
				key = "stone";
				item_type = 1002;
			} else if (3 == i) {
				key = "food";
				item_type = 1003;
			} else if (4 == i) {
				key = "gold";
				item_type = 1004;
			}
			ResourcesStoreGridItem resItem = new ResourcesStoreGridItem(act,
					key, item_type);
			viewMap.put(i, resItem);
		}

	}

	public int getCount() {

		return 5;
	}

	public Object getItem(int position) {

		return position;
	}

	public long getItemId(int posistion) {
		return posistion;
	}

	/**
	 * Ignores convertView and returns the prebuilt cell, so each position always shows the same
	 * view instance.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		return (View) viewMap.get(position);
	}
}
