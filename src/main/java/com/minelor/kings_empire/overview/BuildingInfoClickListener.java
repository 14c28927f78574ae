/*
 * Opens the detail header dialog for the building captured at construction, using the row's
 * context; setEvents puts one on the row icon when a building event matches a city building.
 */
package com.minelor.kings_empire.overview;

import android.view.View;

import com.minelor.kings_empire.activity.building.ItemHeaderDialog;
import com.minelor.kings_empire.c.building.Building;

final class BuildingInfoClickListener implements View.OnClickListener {
	final EventOverviewView owner;
	private final Building building;

	BuildingInfoClickListener(EventOverviewView eventOverviewView,
			Building build) {
		super();
		owner = eventOverviewView;
		building = build;
	}

	@Override
	public final void onClick(View v) {

	    ItemHeaderDialog.createFromDetail(building , owner.context).show();
	}
}
