/*
 * Clicking a city row resets that row's own background to the platform transparent color; the
 * clicked view argument is not used.
 */
package com.minelor.kings_empire.activity.territory;

import android.view.View;

final class CityItemClickListener implements View.OnClickListener {
	final CityItemView view;

	CityItemClickListener(CityItemView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		this.view.setBackgroundColor(this.view.getResources().getColor(android.R.color.transparent));
	}
}
