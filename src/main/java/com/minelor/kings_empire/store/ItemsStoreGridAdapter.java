package com.minelor.kings_empire.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.model.item.Item;

import java.util.ArrayList;

/**
 * Builds one item cell per store item up front. getView ignores convertView and always returns the
 * same prebuilt view per position.
 */
public class ItemsStoreGridAdapter extends BaseAdapter {

	private ArrayList cells = new ArrayList();

	public ItemsStoreGridAdapter(StoreActivity act, ArrayList itemList) {
		for (int i = 0; i < itemList.size(); i++) {
			cells.add(new ItemsStoreGridItem(act, (Item) itemList.get(i)));
		}
	}

	public int getCount() {
		return cells.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return (View) cells.get(position);
	}
}
