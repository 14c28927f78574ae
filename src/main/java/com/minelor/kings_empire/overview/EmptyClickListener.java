/*
 * Ignores clicks; set on the whole row so the row is clickable but taps on its background do
 * nothing.
 */
package com.minelor.kings_empire.overview;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final EventOverviewView owner;

	EmptyClickListener(EventOverviewView eventOverviewView) {
		super();
		owner = eventOverviewView;
	}

	@Override
	public final void onClick(View v) {
	}
}
