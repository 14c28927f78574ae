/*
 * Drives paged loading of the event list: it records the last visible index in the activity and,
 * once scrolling settles, asks the activity for another page.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;
import android.widget.AbsListView;

final class EventScrollListener implements AbsListView.OnScrollListener {
   final BuildingEmbassyEventActivity activity;

   EventScrollListener(BuildingEmbassyEventActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onScroll(
      AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount
   ) {
      // Zero-based index: a first visible item of 10 with 5 visible gives 14.
      this.activity.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      // scrolling stopped on the last item: load the next page
      if (this.activity.itemCount == this.activity.lastVisibleItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
         this.activity.footerView.setVisibility(View.VISIBLE);
         BuildingEmbassyEventActivity target = this.activity;
         // The footer is shown and page advances before loadPage runs.
         target.page++;
         this.activity.loadPage();
      }

   }
}
