/*
 * Loads more pages of mail as the list scrolls: onScroll stores the last and first visible indexes
 * on the activity, and onScrollStateChanged uses them once scrolling stops.
 */
package com.minelor.kings_empire.activity.mails;

import android.view.View;
import android.widget.AbsListView;

import com.minelor.kings_empire.network.ActionQueue;

final class MailsScrollListener implements android.widget.AbsListView.OnScrollListener {
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 10 with 5 visible gives loadedPage 14, the last visible position;
        // totalPages holds the first visible index, not a page count.
        activity.loadedPage = -1 + (firstVisibleItem + visibleItemCount);
        activity.totalPages = firstVisibleItem;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Type 3 lists never load more pages.
        if (MailsActivity.mailType == 3) {
            return;
        }
        // Reaching the last item while idle loads the next page
        if (activity.loadedPage == activity.itemCount && AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
            // Shows the footer while the next page loads.
            activity.footerView.setVisibility(View.VISIBLE);
            // pageNumber goes up before the request, so the request asks for the next page; theme
            // stays null for types other than 1 and 2.
            activity.pageNumber = 1 + activity.pageNumber;
            String theme = null;
            if (MailsActivity.mailType != 1) {
                if (MailsActivity.mailType == 2) {
                    theme = "system";
                }
            } else {
                theme = "personal";
            }
            ActionQueue.getInstance().add("messages.json", "genius", null, null, activity.pageNumber, theme, activity);
            return;
        }
        // Coming to rest at the very top selects row 0 again.
        if (0 == activity.totalPages && AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState)
            activity.mailListView.setSelection(0);
    }

    final MailsActivity activity;

    MailsScrollListener(MailsActivity mailsactivity) {
        activity = mailsactivity;
    }
}
