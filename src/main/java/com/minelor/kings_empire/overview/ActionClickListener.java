/*
 * Confirm action shared by the gem speed-up dialog and the attack-return prompt; each tap runs
 * performSpeedUp on the owning row.
 */
package com.minelor.kings_empire.overview;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	final EventOverviewView owner;

	ActionClickListener(EventOverviewView eventOverviewView) {
		super();
		owner = eventOverviewView;
	}

	@Override
	public final void onClick(View v) {
		owner.performSpeedUp();
	}
}
