/*
 * Feeds a grid of SoldierGridItem views with the current city's soldiers whose count is positive.
 * getCount refills items from SessionState on each call, and getView indexes the list that the
 * latest getCount built.
 */
package com.minelor.kings_empire.overview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.model.train.SoldierInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EventListAdapter extends BaseAdapter {
	private List items;
	private Context context;

	public EventListAdapter(Context context) {
		this.context = context;
		items = new ArrayList();
	}

	/**
	 * The soldiers are the shared city objects, so clearing their icons here makes
	 * EventOverviewView rows download them again on their next bind.
	 */
	public final void clearItems() {
		if (items != null) {
			for (Iterator iterator = items.iterator(); iterator.hasNext();) {
				((SoldierInfo) iterator.next()).setIcon((Drawable) null);
			}

			items.clear();
			items = null;
		}
	}

	/**
	 * Rebuilds items from the city's soldiers on every call. For example, soldiers with counts 3, 0
	 * and 5 give 2, and items holds the first and third.
	 */
	@Override
	public final int getCount() {
		int count = 0;
		// rebuild the list so repeated calls do not pile up stale entries
		if (items != null) {
			items.clear();
		}
		for (int i = 0; i < SessionState.getInstance().currentCity.soldiers
				.size(); i++) {
			SoldierInfo soldier = (SoldierInfo) SessionState.getInstance().currentCity.soldiers
					.get(i);
			if (soldier.getCount() > 0) {
				count++;
				items.add(soldier);
			}
		}
		return count;
	}

	/**
	 * Returns the position itself, not the soldier.
	 */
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
		SoldierGridItem soldierGridItem;
		// A recycled convertView is always a SoldierGridItem, since this adapter creates no other
		// view, so the cast holds.
		if (convertView == null) {
			soldierGridItem = new SoldierGridItem(context);
		} else {
			soldierGridItem = (SoldierGridItem) convertView;
		}
		soldierGridItem.setSoldier((SoldierInfo) items.get(position));
		return soldierGridItem;
	}
}
