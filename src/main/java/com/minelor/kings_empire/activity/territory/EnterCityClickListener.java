package com.minelor.kings_empire.activity.territory;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

final class EnterCityClickListener implements View.OnClickListener {
	final CityItemView view;

	EnterCityClickListener(CityItemView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		this.view.loadingView.show();
		// INVISIBLE, so the button keeps its space. The row's onCityLoaded and onCityLoadFailed
		// restore it.
		this.view.enterButton.setVisibility(View.INVISIBLE);
		ActionQueue.getInstance().add("", null,
				this.view.city.cityId, true,
				this.view);
	}
}
