/*
 * Lists one player's cities in single-choice rows and is also the list's tap handler. A tap posts
 * the city id to the activity's handler and stores it in activity.cityId, and getView reads that
 * field to decide which row is checked.
 */
package com.minelor.kings_empire.activity.friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.minelor.kings_empire.city.CityInfo;

import java.util.List;

/**
 * The cities of one player as "name(x,y)" rows; the checked row is the activity's cityId. A tap
 * hands the city id to the activity's handler as a Long.
 */
public final class CityAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private final AllCityActivity activity;
	/**
	 * The list is held as given, not copied. Each element must be a CityInfo, or getView and
	 * onItemClick throw ClassCastException.
	 */
	private final List cities;

	CityAdapter(AllCityActivity activity, List cities) {
		this.activity = activity;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) convertView;
		if (row == null) {
			row = (CheckedTextView) LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		CityInfo city = (CityInfo) cities.get(position);
		// A city named Keep at 12, 34 shows "Keep(12,34)".
		row.setText(String.format("%s(%d,%d)", city.cityName, city.posX, city.posY));
		row.setChecked(city.cityId == activity.cityId);
		return row;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		CityInfo city = (CityInfo) cities.get(position);
		activity.handler.sendMessage(activity.handler.obtainMessage(0, Long.valueOf(city.cityId)));
		activity.cityId = city.cityId;
		// Redraws every row so the check mark moves from the old city to the tapped one.
		notifyDataSetChanged();
	}
}
