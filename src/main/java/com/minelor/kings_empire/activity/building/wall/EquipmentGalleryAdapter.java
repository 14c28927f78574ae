/*
 * Feeds a gallery with one EquipmentGalleryItemView per initial wall tower of the current city.
 * getView reuses the passed view or makes a new one, binds the tower at that position and records
 * the view under that position, so getItem can hand it back later.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.Tower;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EquipmentGalleryAdapter extends BaseAdapter {

	public EquipmentGalleryAdapter(Context context) {
		this.context = context;
	}

	private Context context;

	/**
	 * Assigned in the instance initializer, so it holds the list object the session had when the
	 * adapter was built; changes made to that same list show through, but a list the session
	 * replaces later does not.
	 */
	private List equipmentList;

	private Map viewsByPosition;

	public final void refreshViews() {

		for (int i = 0; i < this.viewsByPosition.size(); ++i) {

			this.viewsByPosition.get(i);

		}

	}

	{
		this.equipmentList = SessionState.getInstance().currentCity.wall.initTowers;

		this.viewsByPosition = new HashMap();
	}

	@Override
	public final int getCount() {
		return this.equipmentList.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the view last bound at this position, or null if that position was never drawn.
		return this.viewsByPosition.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		EquipmentGalleryItemView galleryItemView;

		if (null == convertView) {
			galleryItemView = new EquipmentGalleryItemView(this.context);
		} else {
			galleryItemView = (EquipmentGalleryItemView) convertView;
		}

		Tower tw = (Tower) this.equipmentList.get(position);

		galleryItemView.setUrl(tw);
		this.viewsByPosition.put(position, galleryItemView);
		return galleryItemView;
	}
}
