package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.AppUtils;

/**
 * Runs after a duration event. A positive time updates the clock. Zero or less hides it and queues
 * the view, the same call onTowerSpedUp makes.
 */
final class DurationTextUpdater implements Runnable {

	DurationTextUpdater(WallEquipmentView wallEquipmentView) {
		this.owner = wallEquipmentView;
	}

	final WallEquipmentView owner;

	@Override
	public final void run() {
		int time = this.owner.equipment.duration;
		if (time > 0) {
			this.owner.durationText.setVisibility(View.VISIBLE);
			this.owner.durationText.setText(AppUtils.formatClock(time, true));
		} else {
			this.owner.durationText.setVisibility(View.INVISIBLE);
			ActionQueue.getInstance().add(this.owner);

		}
	}

}
