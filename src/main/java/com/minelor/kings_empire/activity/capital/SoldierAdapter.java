/*
 * Feeds a list of SoldierInfo to an adapter view, one SoldierView per entry. getView reuses a
 * recycled view when given one and rebinds it with setSoldier, so recycled views must be
 * SoldierViews made by this adapter.
 */
package com.minelor.kings_empire.activity.capital;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.model.train.SoldierInfo;

import java.util.ArrayList;

public final class SoldierAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList items;
	
	public SoldierAdapter(Context context, ArrayList items)
	{
		this.items = items;
		this.context = context;
	}
	
	@Override
	public final int getCount()
	{
		return this.items.size();
	}
	
	@Override
	public final Object getItem(int position)
	{
		// Returns the boxed position, not the SoldierInfo; callers wanting the soldier must index
		// the list themselves.
		return Integer.valueOf(position);
	}
	
	@Override
	public final long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		SoldierView view = null;
		if (convertView != null) {
			view = (SoldierView) convertView;
		} else {
			view = new SoldierView(this.context);
		}
		view.setSoldier((SoldierInfo) this.items.get(position));
		return view;
	}
}
