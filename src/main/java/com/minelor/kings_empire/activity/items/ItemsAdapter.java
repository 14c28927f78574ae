package com.minelor.kings_empire.activity.items;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.model.item.Item;

import java.util.ArrayList;

/**
 * Adapter over a list of Item objects that fills ItemView rows. Each getView call rebinds the
 * row's item, origin, handler and use-button state, because a recycled row keeps whatever its
 * previous item set. getItem and getItemId both return the position itself.
 */
public final class ItemsAdapter extends BaseAdapter {
	private Handler handler;

	private ArrayList items;
	private String from;
	private Context context;
	
		public ItemsAdapter(
			Context context, 
			ArrayList items, 
			Handler handler, 
			String from) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		this.from = from;
	 }

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemView itemView;
		// A non-null convertView is cast to ItemView, which holds because this adapter creates
		// every row.
		if (convertView == null)
			itemView = new ItemView(context);
		else
			itemView = ((ItemView) convertView);
		
		itemView.setItems((Item) items.get(position));
		itemView.setFrom(this.from);
		itemView.setHandler(handler);
		// Both branches set the button, so a recycled row never keeps the previous item's enabled
		// state.
		if(!((Item) items.get(position)).usable)
			itemView.setUseButtonEnable(false);
		else
			itemView.setUseButtonEnable(true);
		return itemView;
	}
	
}
