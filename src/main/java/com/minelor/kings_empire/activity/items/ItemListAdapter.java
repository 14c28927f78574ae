/*
 * Supplies Item objects to a list view as ItemCountRowView rows, one per position, reusing
 * recycled rows and calling setItem on each one.
 */
package com.minelor.kings_empire.activity.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.model.item.Item;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {
	private Context context;
	
	private ArrayList items;
	
	public ItemListAdapter(final Context context, final ArrayList items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		// Returns the position itself, not the Item, so callers that need the Item must index the
		// list they passed in.
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		ItemCountRowView view = null;
		if (convertView!=null) {
			// Recycled rows are cast to ItemCountRowView, and setItem below replaces the item they showed
			// before.
			view = (ItemCountRowView) convertView;
		} else {
			view = new ItemCountRowView(context);
		}
		view.setItem((Item) items.get(position));
		return view;
	}
	
	
}
