/*
 * Shows three leaderboards in a ListView: mode 1 players, mode 2 battle and mode 3 alliances, each
 * either as top pages or as a window around the player's own position. Requests go to ActionQueue
 * with this activity as the ReloadListener, and onReloaded appends or prepends the rows and
 * rebuilds a RankAdapter over the shared rankList. RankScrollListener reads and writes the
 * package-private fields (page, offset, loading, loadPrevious, itemCount, visible positions) to
 * fetch more rows at either end. The static rankMode and myRank are read by RankItemView to format
 * each row and pick its colour.
 */
package com.minelor.kings_empire.activity.rank;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ReloadListener;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class RankActivity extends BaseActivity implements View.OnClickListener, ReloadListener {
    /**
     * Selected leaderboard: 1 players, 2 battle, 3 alliances. It is static so RankItemView and
     * RankScrollListener read it directly, and it lives past this activity, so onCreate and
     * onDestroy both set it back to 1.
     */
    public static int rankMode = 1;
    /**
     * Rank that RankItemView compares with each row to colour it green; resetList sets it to 0.
     */
    public static int myRank = 0;
    public static int modePlayer = 1;
    /**
     * Size of the last batch received. RankScrollListener treats 0 as no more data, and asks for
     * another page only while itemCount is a multiple of it.
     */
    static int pageSize = 0;
    private Button backButton;
    private Button helpButton;
    private TextView titleView;
    ListView listView;
    private Button playerButton;
    private Button fightButton;
    private Button allianceButton;
    private Button myRankButton;
    /**
     * Rows of AllianceMember (RankAdapter casts them). Every adapter built here keeps this same
     * list, so clearing it empties the visible list.
     */
    ArrayList rankList;
    /**
     * Page number for top_users, top_battle_users and top_alliances requests; starts at 1 and the
     * scroll listener advances it.
     */
    int page;
    /**
     * Positions written by RankScrollListener.onScroll; lastVisible already excludes header and
     * footer.
     */
    int firstVisible;
    int lastVisible;
    /**
     * Adapter row count after the last non-empty batch; the scroll listener compares it with
     * lastVisible to detect the bottom.
     */
    int itemCount;
    ViewGroup footerLoading;
    ViewGroup headerLoading;
    /**
     * Offset for my-rank requests: 0 from the My Rank button, raised when scrolling past the
     * bottom, lowered when scrolling to the top.
     */
    int offset;
    /**
     * True while the list shows the window around the player's own position rather than top pages.
     */
    boolean isMyRank;
    /**
     * When set, the next batch is inserted at the front of rankList instead of appended.
     */
    boolean loadPrevious;
    /**
     * Set before each request and cleared in onReload and onReloaded; the My Rank button and the
     * scroll listener skip their loads while it is true.
     */
    boolean loading;
    private TextView noAllianceView;
    private TextView playerTitleView;
    private TextView allianceTitleView;
    private LoadingView loadingView;
    /**
     * Records that headerLoading was detached, so addHeaderView runs only after a removal.
     */
    private boolean headerRemoved;

    public RankActivity() {
        page = 1;
        offset = 0;
        isMyRank = false;
        loadPrevious = false;
        loading = false;
        headerRemoved = false;
    }

    /**
     * Empties the shared list and installs a fresh adapter over it, so the old rows disappear
     * before the new request returns.
     */
    private void refreshList() {
        rankList.clear();
        RankAdapter adapter = new RankAdapter(this, rankList);
        listView.setAdapter(adapter);
    }

    /**
     * Requests the my-rank window for the current mode at the current offset. Mode 3 sends the
     * request only when the current account's getLevel() is above 0, passing that value as the
     * third argument; otherwise it shows noAllianceView and hides the spinner without requesting.
     */
    final void requestRank() {
        loading = true;
        switch (rankMode) {
            default:
                break;
            case 1:
                ActionQueue.getInstance().add(offset, "my_rank", -1, this);
                break;

            case 2:
                ActionQueue.getInstance().add(offset, "my_battle_rank", -1, this);
                break;

            case 3:
                if (PlayerAccount.getCurrent().getLevel() > 0) {
                    ActionQueue.getInstance().add(offset, "my_alliance", PlayerAccount.getCurrent().getLevel(), this);
                    break;
                } else {
                    noAllianceView.setVisibility(android.view.View.VISIBLE);
                    loadingView.hide();
                    break;
                }
        }
    }

    /**
     * Prepares a switch between modes: clears myRank, shows the full-screen spinner, empties the
     * list and hides the no-alliance text.
     */
    private void resetList() {
        myRank = 0;
        loadingView.show();
        refreshList();
        noAllianceView.setVisibility(android.view.View.INVISIBLE);
    }

    @Override
    public final void onReload() {
        loading = false;
        loadingView.hide();
    }

    @Override
    public final void onReloaded(ArrayList arraylist) {
        loading = false;
        // Recorded even for an empty batch, which is how the scroll listener learns there is
        // nothing more to fetch.
        pageSize = arraylist.size();
        loadingView.hide();
        footerLoading.setVisibility(View.GONE);
        headerLoading.setVisibility(View.GONE);
        if (arraylist.size() == 0) {
            if (RankActivity.rankMode == 3 && isMyRank) {
                noAllianceView.setVisibility(android.view.View.VISIBLE);
                listView.setVisibility(android.view.View.INVISIBLE);
            } else {
                noAllianceView.setVisibility(android.view.View.GONE);
                listView.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            noAllianceView.setVisibility(android.view.View.INVISIBLE);
            if (loadPrevious) {
                rankList.addAll(0, arraylist);
            } else {
                rankList.addAll(arraylist);
            }
            RankAdapter adapter = new RankAdapter(this, rankList);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
            listView.setVisibility(android.view.View.VISIBLE);

            if (isMyRank) {
                // Selection positions count the header as 0. With more than 21 rows an appended
                // batch selects count-20 (41 rows give 21) and a prepended one selects the first
                // data row. With 21 or fewer the choice follows myRank: up to 6 gives 1, 7 to 10
                // gives myRank-5 (8 gives 3), anything higher gives 6.
                if (adapter.getCount() > 21 && !loadPrevious)
                    listView.setSelection(adapter.getCount() - 20);
                else if (adapter.getCount() > 21)
                    listView.setSelection(1);
                else if (myRank <= 6)
                    listView.setSelection(1);
                else if (myRank > 6 && myRank <= 10) {
                    listView.setSelection(myRank - 5);
                } else
                    listView.setSelection(6);
            } else {
                // Jumps to the first row of the newest page, with +1 for the header. For example,
                // 40 earlier rows give 41.
                listView.setSelection(rankList.size() - arraylist.size() + 1);
            }

            // Feeds the scroll listener's bottom test, which compares it with lastVisible.
            itemCount = adapter.getCount();
            // Below 10 rows the top loading header is detached; once the list reaches 10 or more
            // it is attached again.
            if (rankList.size() < 10) {
                listView.removeHeaderView(headerLoading);
                headerRemoved = true;
            } else if (headerRemoved) {
                listView.addHeaderView(headerLoading);
                headerRemoved = false;
            }

            footerLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the back and help buttons, the three mode buttons and My Rank.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_view_back_btn:
                ScreenAdapter.finishWithPushUp(this);
                break;

            case R.id.common_view_help_btn:
                final Intent intent = new Intent();
                intent.putExtra("bottom_string", "bottom_bar_rank");
                intent.setClass(this, GameHelpActivity.class);
                startActivity(intent);
                break;

            // Ignored when the player top list is already showing; pressed from the player my-rank
            // view it still reloads the top list. page returns to 1 for the new request.
            case R.id.button_rank_player:
                if (rankMode == 1 && !isMyRank) {
                    break;
                }
                rankMode = 1;
                isMyRank = false;
                loading = true;
                myRankButton.setText(R.string.my_rank);
                playerTitleView.setText(R.string.player);
                allianceTitleView.setText(R.string.alliance);
                resetList();
                page = 1;
                ActionQueue.getInstance().add(page, "top_users", -1, this);
                // Only the chosen mode button stays focusable and takes focus; the other two are
                // made unfocusable.
                playerButton.setFocusable(true);
                playerButton.setFocusableInTouchMode(true);
                playerButton.requestFocus();
                fightButton.setFocusable(false);
                fightButton.setFocusableInTouchMode(false);
                fightButton.requestFocus();
                allianceButton.setFocusable(false);
                allianceButton.setFocusableInTouchMode(false);
                allianceButton.requestFocus();
                break;

            // Same flow as the player button, for the battle list and its top_battle_users
            // request.
            case R.id.button_rank_fight:
                if (rankMode == 2 && !isMyRank) {
                    break;
                }
                rankMode = 2;
                isMyRank = false;
                loading = true;
                myRankButton.setText(R.string.my_battle);
                playerTitleView.setText(R.string.player);
                allianceTitleView.setText(R.string.alliance);
                resetList();
                page = 1;
                ActionQueue.getInstance().add(page, "top_battle_users", -1, this);
                playerButton.setFocusable(false);
                playerButton.setFocusableInTouchMode(false);
                playerButton.requestFocus();
                fightButton.setFocusable(true);
                fightButton.setFocusableInTouchMode(true);
                fightButton.requestFocus();
                allianceButton.setFocusable(false);
                allianceButton.setFocusableInTouchMode(false);
                allianceButton.requestFocus();
                break;

            // Same flow for alliances; the column titles change to alliance and member, and the
            // account's getLevel() value goes with the request.
            case R.id.button_rank_alliance:
                if (rankMode == 3 && !isMyRank) {
                    break;
                }
                rankMode = 3;
                isMyRank = false;
                loading = true;
                myRankButton.setText(R.string.my_alliance);
                playerTitleView.setText(R.string.alliance);
                allianceTitleView.setText(R.string.member);
                resetList();
                page = 1;
                ActionQueue.getInstance().add(page, "top_alliances", PlayerAccount.getCurrent().getLevel(), this);
                playerButton.setFocusable(false);
                playerButton.setFocusableInTouchMode(false);
                playerButton.requestFocus();
                fightButton.setFocusable(false);
                fightButton.setFocusableInTouchMode(false);
                fightButton.requestFocus();
                allianceButton.setFocusable(true);
                allianceButton.setFocusableInTouchMode(true);
                allianceButton.requestFocus();
                break;

            // Ignored while a request is in flight. It switches the current mode to its my-rank
            // window, empties the list and starts from offset 0.
            case R.id.button_my_rank:
                if (loading) {
                    break;
                }
                loading = true;
                loadingView.show();
                refreshList();
                isMyRank = true;
                offset = 0;
                requestRank();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_activity);
        ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));

        backButton = (Button) findViewById(R.id.common_view_back_btn);
        helpButton = (Button) findViewById(R.id.common_view_help_btn);
        titleView = (TextView) findViewById(R.id.common_view_tile_textview);
        titleView.setText(getResources().getString(R.string.bottom_bar_rank));
        listView = (ListView) findViewById(R.id.list_view_rank);

        // The same loading layout is inflated twice: as a footer for later rows and as a header
        // for earlier rows. Both keep their spinner running and start hidden, so later code only
        // toggles each view's visibility.
        footerLoading = (ViewGroup) getLayoutInflater().inflate(R.layout.list_loadingview, null);
        ScreenAdapter.scaleGroup(footerLoading);
        LoadingView footerLoadingView = (LoadingView) footerLoading.findViewById(R.id.loadingViewCommon);
        footerLoadingView.show();
        footerLoading.setVisibility(View.GONE);
        listView.addFooterView(footerLoading);

        headerLoading = (ViewGroup) getLayoutInflater().inflate(R.layout.list_loadingview, null);
        ScreenAdapter.scaleGroup(headerLoading);
        LoadingView headerLoadingView = (LoadingView) headerLoading.findViewById(R.id.loadingViewCommon);
        headerLoadingView.show();
        headerLoading.setVisibility(View.GONE);
        // Because of this header, positions passed to setSelection elsewhere count the header as 0
        // and the first data row as 1.
        listView.addHeaderView(headerLoading);

        noAllianceView = (TextView) findViewById(R.id.no_alliance_tv);
        playerTitleView = (TextView) findViewById(R.id.text_view_rank_player);
        allianceTitleView = (TextView) findViewById(R.id.text_view_rank_alliance);
        playerButton = (Button) findViewById(R.id.button_rank_player);
        fightButton = (Button) findViewById(R.id.button_rank_fight);
        allianceButton = (Button) findViewById(R.id.button_rank_alliance);
        myRankButton = (Button) findViewById(R.id.button_my_rank);
        loadingView = (LoadingView) findViewById(R.id.listLoadingView1);
        loadingView.show();
        TextView rankCountView = (TextView) findViewById(R.id.text_view_rank_count);
        TextView playerHeaderView = (TextView) findViewById(R.id.text_view_rank_player);
        TextView allianceHeaderView = (TextView) findViewById(R.id.text_view_rank_alliance);
        TextView scoreHeaderView = (TextView) findViewById(R.id.text_view_rank_score);

        Typeface commonFont = ScreenAdapter.loadFont("Georgia Bold.ttf");
        playerButton.setTypeface(commonFont);
        fightButton.setTypeface(commonFont);
        allianceButton.setTypeface(commonFont);
        myRankButton.setTypeface(commonFont);
        noAllianceView.setTypeface(commonFont);
        noAllianceView.setTypeface(commonFont);
        allianceTitleView.setTypeface(commonFont);
        rankCountView.setTypeface(commonFont);
        playerHeaderView.setTypeface(commonFont);
        allianceHeaderView.setTypeface(commonFont);
        scoreHeaderView.setTypeface(commonFont);

        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        playerButton.setOnClickListener(this);
        fightButton.setOnClickListener(this);
        allianceButton.setOnClickListener(this);
        myRankButton.setOnClickListener(this);
        playerButton.setFocusable(true);
        playerButton.setFocusableInTouchMode(true);
        playerButton.requestFocus();
        // From here on, loading more rows at either end is driven by RankScrollListener.
        listView.setOnScrollListener(new RankScrollListener(this));
        rankList = new ArrayList();
        // Static fields outlive the activity, so state is set back to the player top list before
        // page 1 of top_users is requested.
        rankMode = 1;
        page = 1;
        isMyRank = false;
        loadPrevious = false;
        loading = true;
        ActionQueue.getInstance().add(page, "top_users", -1, this);
    }

    @Override
    protected void onDestroy() {
        // Resets the shared static mode to players, so the next RankActivity and any RankItemView
        // start in mode 1.
        rankMode = 1;
        super.onDestroy();
    }
}
