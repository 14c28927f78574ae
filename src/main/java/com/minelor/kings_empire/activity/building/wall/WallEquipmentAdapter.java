/*
 * Backs the wall tower grid with the current city's tower list, read from the session on each
 * call, so count and items follow whatever list the session holds at that moment. getView reuses a
 * passed WallEquipmentView or makes a new one and rebinds it through setEquipment, which moves the
 * cell's event listeners to the new tower.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.Tower;

import java.util.Iterator;
import java.util.List;

public final class WallEquipmentAdapter extends BaseAdapter {

	public WallEquipmentAdapter(Context context) {
		this.context = context;
	}

	private Context context;

	/**
	 * Calls clearListeners on every tower in the current wall list; it does not touch any view.
	 */
	public static void refreshAll() {

		List towers = SessionState.getInstance().currentCity.wall.towers;
		Iterator iterator = towers.iterator();

		while (iterator.hasNext()) {
			Tower tower = (Tower) iterator.next();
			tower.clearListeners();
		}
	}

	@Override
	public final int getCount() {
		return SessionState.getInstance().currentCity.wall.towers.size();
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
		WallEquipmentView wallEquipmentView;

		if (null == convertView) {
			wallEquipmentView = new WallEquipmentView(this.context);
		} else {
			wallEquipmentView = (WallEquipmentView) convertView;
		}

		final Tower equipment = (Tower) SessionState.getInstance().currentCity.wall.towers.get(position);

		wallEquipmentView.setEquipment(equipment);

		return wallEquipmentView;
	}
}
