/*
 * Loads the next result page when the list comes to rest and its last visible row index equals the
 * activity's totalCount.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;
import android.widget.AbsListView;

final class SearchScrollListener implements AbsListView.OnScrollListener{
	
	SearchScrollListener(BuildingEmbassySearchActivity activity){
		this.activity = activity;
	}
	
	final BuildingEmbassySearchActivity activity;
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, with first visible 8 and 5 visible rows, totalPages becomes 12 and offset
		// 5; if totalCount is 12 when scrolling stops, currentPage is incremented and that page is
		// loaded.
		activity.totalPages = firstVisibleItem + visibleItemCount - 1;
		activity.offset = visibleItemCount;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(activity.totalCount == activity.totalPages && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			activity.searchButton.setEnabled(false);
			activity.footerView.setVisibility(View.VISIBLE);
			
			activity.currentPage++;
			BuildingEmbassySearchActivity.loadCurrentPage(activity);
		}
	}
}
