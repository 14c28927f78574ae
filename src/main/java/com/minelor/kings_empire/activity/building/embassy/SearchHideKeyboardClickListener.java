/*
 * Click listener that hands the search activity to ScreenAdapter.finishWithSlide; the listener
 * itself does nothing with the keyboard or the clicked view.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class SearchHideKeyboardClickListener implements View.OnClickListener {
	
	SearchHideKeyboardClickListener(BuildingEmbassySearchActivity activity){
		this.activity = activity;
	}
	
	final BuildingEmbassySearchActivity activity;
	
	public void onClick(View v) {
		ScreenAdapter.finishWithSlide(activity);
	}

}
