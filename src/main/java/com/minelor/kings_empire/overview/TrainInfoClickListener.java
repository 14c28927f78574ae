/*
 * Opens the soldier info dialog for the soldier captured at construction; setEvents attaches it to
 * the icon of train rows.
 */
package com.minelor.kings_empire.overview;

import android.view.View;

import com.minelor.kings_empire.activity.building.SoldierInfoDialog;
import com.minelor.kings_empire.model.train.SoldierInfo;

final class TrainInfoClickListener implements View.OnClickListener {
	final EventOverviewView owner;
	private final SoldierInfo train;

	TrainInfoClickListener(EventOverviewView eventOverviewView,
			SoldierInfo soldier) {
		super();
		owner = eventOverviewView;
		train = soldier;
	}

	@Override
	public final void onClick(View v) {
		// A null or empty description picks showWithoutOverview and any other text picks
		// showWithOverview; the null check comes first, so equals is never called on null.
		if (train.getDesc() == null || train.getDesc().equals("")) {
			SoldierInfoDialog.showWithoutOverview(owner.context, train).show();
		} else {
			SoldierInfoDialog.showWithOverview(owner.context, train).show();
		}
	}
}
