/*
 * Loads more rows for RankActivity. onScroll records the first and last visible data positions,
 * and when scrolling comes to rest at either end more rows are fetched. At the bottom it advances
 * offset in the my-rank view or requests the next top page; at the top in the my-rank view it
 * lowers offset and sets loadPrevious so the batch is prepended. All state is shared through the
 * activity's package-private fields and its static rankMode and pageSize.
 */
package com.minelor.kings_empire.activity.rank;

import android.view.View;
import android.widget.AbsListView;

import com.minelor.kings_empire.alliance.AllianceMember;
import com.minelor.kings_empire.network.ActionQueue;

final class RankScrollListener implements AbsListView.OnScrollListener {
    final RankActivity activity;

    RankScrollListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Subtracting 2 discounts the header and footer, so the value equals itemCount when the
        // last data row is on screen: first 0 with 22 visible (header, 20 rows, footer) gives 20
        // for 20 rows.
        activity.lastVisible = firstVisibleItem + visibleItemCount - 2;
        activity.firstVisible = firstVisibleItem;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!activity.loading) {
            // Loading starts only once scrolling stops.
            if (activity.lastVisible == activity.itemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                activity.footerLoading.setVisibility(View.VISIBLE);
                if (activity.isMyRank) {
                    // After earlier rows were loaded, downward loading restarts at offset 1, and
                    // the increment below makes it 2.
                    if (activity.loadPrevious) {
                        activity.loadPrevious = false;
                        activity.offset = 1;
                    }
                    RankActivity rankActivity = activity;
                    rankActivity.offset = rankActivity.offset + 1;
                    activity.requestRank();
                } else if (RankActivity.pageSize == 0) {
                    activity.listView.setSelection(1);
                    activity.listView.scrollTo(0, 1);
                    activity.footerLoading.setVisibility(View.GONE);

                } else {
                    // A total that isn't a multiple of the last batch size means the last page was
                    // short, so nothing more is requested. For example, two pages of 20 give 40,
                    // 40 % 20 = 0 and page 3 is requested; if it brings 7, 47 % 7 = 5 and loading
                    // stops.
                    if (activity.itemCount % RankActivity.pageSize != 0) {
                        activity.footerLoading.setVisibility(View.GONE);
                    } else {
                        activity.loadPrevious = false;
                        RankActivity rankActivity = activity;
                        rankActivity.page = rankActivity.page + 1;
                        // request the next page of the current ranking
                        activity.loading = true;
                        switch (RankActivity.rankMode) {
                            default:
                                break;

                            case 1:
                                ActionQueue.getInstance().add(activity.page, "top_users", -1, activity);
                                break;

                            case 2:
                                ActionQueue.getInstance().add(activity.page, "top_battle_users", -1, activity);
                                break;

                            case 3:
                                ActionQueue.getInstance().add(activity.page, "top_alliances", -1, activity);
                                break;
                        }
                    }
                }
            } else if (activity.firstVisible == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (activity.rankList.get(0) != null ||
                        ((AllianceMember) activity.rankList.get(0)).rank == 0) {
                    activity.listView.setSelection(1);
                }
                // Only the my-rank view loads upward: offset drops by one and loadPrevious makes
                // onReloaded put the batch at the front and select row 1.
                if (activity.isMyRank) {
                    RankActivity rankActivity = activity;
                    rankActivity.offset = rankActivity.offset - 1;
                    activity.loadPrevious = true;
                    activity.requestRank();
                    activity.headerLoading.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
