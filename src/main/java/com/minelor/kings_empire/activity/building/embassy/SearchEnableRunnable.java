/*
 * Re-enables the search button and the result list, which SearchScrollListener and
 * SearchSubmitClickListener disable before queueing a load.
 */
package com.minelor.kings_empire.activity.building.embassy;

final class SearchEnableRunnable implements Runnable{

	SearchEnableRunnable(BuildingEmbassySearchActivity activity){
		this.activity = activity;
	}
	
	final BuildingEmbassySearchActivity activity;
	
	public void run() {
		activity.searchButton.setEnabled(true);
		activity.resultList.setEnabled(true);
	}

}
