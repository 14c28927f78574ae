package com.minelor.kings_empire.activity.friends;

import android.view.View;
import android.widget.AbsListView;

import com.minelor.kings_empire.network.ActionQueue;

/**
 * Loads the next page of top players when the list stops at its footer. Keyword results come in
 * one page, so they are not paged.
 */
final class SearchScrollListener implements AbsListView.OnScrollListener {
	final SearchFriendActivity activity;

	SearchScrollListener(SearchFriendActivity activity) {
		this.activity = activity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// pageCount holds the index of the last visible row; the footer's index is itemCount.
		activity.pageCount = firstVisibleItem + visibleItemCount - 1;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.pageCount == activity.itemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& !activity.keywordSearch && !activity.busy) {
			activity.busy = true;
			activity.loadingFooter.setVisibility(View.VISIBLE);
			activity.page++;
			ActionQueue.getInstance().add(activity.page, "top_users", -1, activity);
		}
	}
}
