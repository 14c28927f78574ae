/*
 * Shows the current city's overview in three tabs (resources, military and events), switching one
 * shared container between a ListView, a four-column soldier grid and a no-data placeholder.
 * onClick swaps the tab body and moves focus to the chosen tab button. It then registers this
 * activity with the current city for the list that tab shows and removes the other registration.
 * onEvent rebuilds the matching adapter when called with "soldier_list" or "events_list".
 * onDestroy removes both registrations, releases the adapters and drops the overview listeners
 * from the five resource stocks.
 */
package com.minelor.kings_empire.overview;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.List;

/**
 * Acts as the click listener for the three tab buttons and as the EventListener this class
 * registers with the current city.
 */
public class OverviewActivity extends BaseActivity implements View.OnClickListener, EventListener {
    private Button backButton;
    /**
     * Holds the selected tab's body; each tab switch empties it with removeAllViews before adding
     * new views.
     */
    RelativeLayout container;
    private EventsAdapter eventsAdapter;
    private Button eventsButton;
    /**
     * One ListView serves both the resources and the events tab; a tab switch swaps its adapter.
     */
    private ListView eventsList;
    boolean eventsPending;
    /**
     * True while this activity is registered with the current city under "events_list". It keeps
     * onClick from registering twice and tells onDestroy whether to remove the registration.
     */
    private boolean eventsSubscribed;
    /**
     * After any tab switch exactly one of the three tab flags is true, and a click on the tab
     * whose flag is already set returns at once.
     */
    boolean eventsTabActive;
    boolean firstLoad;
    private Button helpButton;
    private boolean militaryTabActive;
    private Button militaryButton;
    private TextView titleText;
    private EventListAdapter soldierAdapter;
    private GridView soldierGrid;
    /**
     * Starts at -1 and becomes the events button id when that tab is opened.
     */
    private int selectedTabId;
    private boolean soldiersSubscribed;
    private ResourceAdapter resourcesAdapter;
    private boolean resourcesTabActive;
    private Button resourcesButton;

    /**
     * One placeholder, built once in onCreate, serves both the no-soldier and the no-events
     * message.
     */
    View noDataView;
    private TextView noDataLabel;

    /**
     * Set true on create and whenever the events tab opens; access$200 turns it off.
     */
    boolean scrollEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity opens on the resources tab with scrolling on and no tab id recorded.
        this.selectedTabId = -1;
        this.resourcesTabActive = true;
        this.militaryTabActive = false;
        this.eventsTabActive = false;
        this.eventsPending = false;
        this.scrollEnabled = true;
        this.firstLoad = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overview_activity);
        // Scales the whole inflated layout to the screen before the views inside it are looked up.
        ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
        Typeface titleFont = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.backButton = (Button) findViewById(R.id.common_view_back_btn);
        this.helpButton = (Button) findViewById(R.id.common_view_help_btn);
        this.titleText = (TextView) findViewById(R.id.common_view_tile_textview);
        // Created here but added to the container only by the military or events tab when that tab
        // has nothing to show.
        this.noDataView = new OvOnView(this);
        this.titleText.setText(getResources().getString(R.string.ov_name));
        this.titleText.setTypeface(titleFont);
        this.resourcesButton = (Button) findViewById(R.id.ov_resources_btn);
        this.militaryButton = (Button) findViewById(R.id.ov_military_btn);
        this.eventsButton = (Button) findViewById(R.id.ov_events_btn);
        this.container = (RelativeLayout) findViewById(R.id.overview_container_view);
        this.eventsList = new ListView(this);
        // -1 is MATCH_PARENT, so the list fills the container both ways.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        this.eventsList.setLayoutParams(layoutParams);
        this.eventsList.setDivider(getResources().getDrawable(R.drawable.item_line));
        this.eventsList.setOnScrollListener(new OverviewScrollListener(this));
        this.soldierGrid = new GridView(this);
        // Padding and spacing are raw pixel values: 18 on the left and 30 between rows, in four
        // columns.
        this.soldierGrid.setPadding(18, 0, 0, 0);
        this.soldierGrid.setNumColumns(4);
        this.soldierGrid.setVerticalSpacing(30);
        // A transparent drawable as selector, so a tapped soldier cell shows no highlight.
        this.soldierGrid.setSelector(new ColorDrawable(0));
        this.soldierGrid.setOnItemClickListener(new OverviewItemClickListener(this));
        this.resourcesButton.setTypeface(titleFont);
        this.militaryButton.setTypeface(titleFont);
        this.eventsButton.setTypeface(titleFont);
        this.backButton.setOnClickListener(new OverviewRefreshClickListener(this));
        this.helpButton.setOnClickListener(new HelpClickListener(this));
        // The resources list is the initial tab body, matching resourcesTabActive.
        this.resourcesAdapter = new ResourceAdapter(this);
        this.eventsList.setAdapter(this.resourcesAdapter);
        this.container.removeAllViews();
        this.container.addView(this.eventsList);
        this.resourcesButton.setOnClickListener(this);
        this.militaryButton.setOnClickListener(this);
        this.eventsButton.setOnClickListener(this);
        // Focus marks the selected tab button: the chosen one is made focusable and takes focus,
        // and onClick makes the other two unfocusable.
        this.resourcesButton.setFocusable(true);
        this.resourcesButton.setFocusableInTouchMode(true);
        this.resourcesButton.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.soldiersSubscribed) {
            unsubscribeSoldiers();
        }
        if (this.eventsSubscribed) {
            unsubscribeEvents();
        }
        // The events adapter is released so its cells leave every task's overview listeners.
        if (this.eventsAdapter != null) {
            this.eventsAdapter.release();
            this.eventsAdapter = null;
        }
        if (this.resourcesAdapter != null) {
            // The resources adapter is cleared through its static reset, not through the instance.
            ResourceAdapter.reset();
        }
        if (this.soldierAdapter != null) {
            this.soldierAdapter.clearItems();
        }
        CityResources resources = SessionState.getInstance().currentCity.resources;
        ResourceStock wood = resources.woodStock;
        ResourceStock food = resources.foodStock;
        ResourceStock stone = resources.stoneStock;
        ResourceStock iron = resources.ironStock;
        ResourceStock gold = resources.goldStock;
        // Drops the overview views from all five resource stocks, whichever tab was open.
        wood.removeOverviewListeners();
        food.removeOverviewListeners();
        stone.removeOverviewListeners();
        iron.removeOverviewListeners();
        gold.removeOverviewListeners();
    }

    private void unsubscribeEvents() {
        // Removes this activity from the current city's "events_list" listeners; onClick clears
        // eventsSubscribed after calling it.
        SessionState.getInstance().currentCity.removeKey(this, "events_list");
    }

    private void unsubscribeSoldiers() {
        // Besides removing the "soldier_list" registration, this also empties the soldier
        // adapter's items if one exists.
        SessionState.getInstance().currentCity.removeKey(this, "soldier_list");
        if (this.soldierAdapter != null) {
            this.soldierAdapter.clearItems();
        }
    }

    static void access$200(OverviewActivity activity) {
        // Turns scrolling off for the given activity; it stays off until the events tab is next
        // opened.
        activity.scrollEnabled = false;
    }

    /**
     * Rebuilds the adapter for whichever list key arrives; a null or other key changes nothing.
     */
    @Override
    public final void onEvent(String key) {
        if (key != null && key.equals("soldier_list")) {
            // The old adapter is detached before the new one is built from the current soldier
            // list.
            this.soldierGrid.setAdapter(null);
            this.soldierAdapter = new EventListAdapter(this);
            this.soldierGrid.setAdapter(this.soldierAdapter);
            // The grid takes the no-soldier placeholder's place; NoSoldierUpdater puts the
            // placeholder back while every count is still zero.
            if (this.soldierGrid.getParent() == null) {
                this.container.removeAllViews();
                this.container.addView(this.soldierGrid);
            }
            AppUtils.currentActivity.runOnUiThread(new NoSoldierUpdater(this));
        }
        if (key != null && key.equals("events_list")) {
            // The previous events adapter is released first, so its cells leave the tasks'
            // overview listeners before new cells are built.
            if (this.eventsAdapter != null) {
                this.eventsAdapter.release();
                this.eventsAdapter = null;
            }
            this.eventsList.setAdapter(null);
            this.eventsAdapter = new EventsAdapter(this);
            this.eventsList.setAdapter(this.eventsAdapter);
            AppUtils.currentActivity.runOnUiThread(new NoEventsUpdater(this));
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab case returns early if its tab is already active. Otherwise it sets the three
        // flags, moves focus, empties the container and installs its body. It then fixes the
        // registrations so only the shown list is watched; the resources tab watches none.
        switch (view.getId()) {
            case R.id.ov_resources_btn:
                if (this.resourcesTabActive) {
                    return;
                }
                this.resourcesTabActive = true;
                this.eventsTabActive = false;
                this.militaryTabActive = false;
                this.resourcesButton.setFocusable(true);
                this.resourcesButton.setFocusableInTouchMode(true);
                this.resourcesButton.requestFocus();
                this.militaryButton.setFocusable(false);
                this.militaryButton.setFocusableInTouchMode(false);
                this.eventsButton.setFocusable(false);
                this.eventsButton.setFocusableInTouchMode(false);
                this.container.removeAllViews();
                // An existing resources adapter is replaced, not reused: its static state is reset
                // and the list is detached before a new adapter is built.
                if (this.resourcesAdapter == null) {
                    this.resourcesAdapter = new ResourceAdapter(this);
                } else {
                    ResourceAdapter.reset();
                    this.eventsList.setAdapter(null);
                    this.resourcesAdapter = null;
                    this.resourcesAdapter = new ResourceAdapter(this);
                }
                this.eventsList.setAdapter(this.resourcesAdapter);
                this.container.addView(this.eventsList);
                // Leaving a watched tab removes its registration, so no registration is left for a
                // hidden tab.
                if (this.soldiersSubscribed) {
                    unsubscribeSoldiers();
                    this.soldiersSubscribed = false;
                }
                if (this.eventsSubscribed) {
                    unsubscribeEvents();
                    this.eventsSubscribed = false;
                }
                return;
            case R.id.ov_military_btn:
                if (this.militaryTabActive) {
                    return;
                }
                this.resourcesTabActive = false;
                this.eventsTabActive = false;
                this.militaryTabActive = true;
                this.resourcesButton.setFocusable(false);
                this.resourcesButton.setFocusableInTouchMode(false);
                this.militaryButton.setFocusable(true);
                this.militaryButton.setFocusableInTouchMode(true);
                this.militaryButton.requestFocus();
                this.eventsButton.setFocusable(false);
                this.eventsButton.setFocusableInTouchMode(false);
                this.container.removeAllViews();
                List<SoldierInfo> soldiers = SessionState.getInstance().currentCity.soldiers;
                int i = 0;
                // The grid is shown when the list is empty or any soldier type has a count
                while (true) {
                    // Example: counts [0, 3] skip index 0 (not the last) and stop at index 1,
                    // which has a count, so the grid shows. Counts [0, 0] reach the last index
                    // with none, so the placeholder shows. An empty list fails the first bound
                    // check and gets the grid.
                    if (i >= soldiers.size() || ((SoldierInfo) soldiers.get(i)).getCount() > 0) {
                        // The previous soldier adapter is detached so the grid gets a fresh one
                        // built from the current list.
                        if (this.soldierAdapter != null) {
                            this.soldierGrid.setAdapter(null);
                            this.soldierAdapter = null;
                        }
                        this.soldierAdapter = new EventListAdapter(this);
                        this.soldierGrid.setAdapter(this.soldierAdapter);
                        this.container.addView(this.soldierGrid);
                        // Registering on both branches is what lets a later "soldier_list" call to
                        // onEvent replace the placeholder with the grid.
                        if (!this.soldiersSubscribed) {
                            SessionState.getInstance().currentCity.addListener(this, "soldier_list");
                            this.soldiersSubscribed = true;
                        }
                        if (this.eventsSubscribed) {
                            unsubscribeEvents();
                            this.eventsSubscribed = false;
                            return;
                        }
                        return;
                    } else if (i == soldiers.size() - 1) {
                        this.container.addView(this.noDataView);
                        // The label is looked up on the placeholder; the image below is found
                        // through the activity's view tree, which holds the placeholder once it is
                        // added.
                        this.noDataLabel = (TextView) this.noDataView.findViewById(R.id.ov_no_tview);
                        this.noDataLabel.setText(getResources().getString(R.string.no_soldier));
                        // INVISIBLE: the image keeps its space but is hidden for the
                        // no-soldier message.
                        findViewById(R.id.ov_no_imgview).setVisibility(View.INVISIBLE);
                        ((TextView) findViewById(R.id.ov_no_tview)).setText(getResources().getString(R.string.no_soldier));
                        if (!this.soldiersSubscribed) {
                            SessionState.getInstance().currentCity.addListener(this, "soldier_list");
                            this.soldiersSubscribed = true;
                        }
                        if (this.eventsSubscribed) {
                            unsubscribeEvents();
                            this.eventsSubscribed = false;
                        }
                        return;
                    } else {
                        i++;
                    }
                }
            case R.id.ov_events_btn:
                if (this.eventsTabActive) {
                    return;
                }
                this.resourcesTabActive = false;
                this.eventsTabActive = true;
                this.militaryTabActive = false;
                // Opening the events tab turns scrolling back on and records this tab's id.
                this.scrollEnabled = true;
                this.selectedTabId = R.id.ov_events_btn;
                this.resourcesButton.setFocusable(false);
                this.resourcesButton.setFocusableInTouchMode(false);
                this.militaryButton.setFocusable(false);
                this.militaryButton.setFocusableInTouchMode(false);
                this.eventsButton.setFocusable(true);
                this.eventsButton.setFocusableInTouchMode(true);
                this.eventsButton.requestFocus();
                this.container.removeAllViews();
                // With no events the placeholder is added and made visible. The
                // empty list is still added after it.
                if (SessionState.getInstance().currentCity.events.size() <= 0) {
                    this.container.addView(this.noDataView);
                    this.noDataView.setVisibility(View.VISIBLE);
                    this.noDataLabel = (TextView) this.noDataView.findViewById(R.id.ov_no_tview);
                    this.noDataLabel.setText(getResources().getString(R.string.no_events));
                    // The image is shown again because the military tab's placeholder leaves it
                    // INVISIBLE.
                    findViewById(R.id.ov_no_imgview).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.ov_no_tview)).setText(getResources().getString(R.string.no_events));
                }
                // The old adapter is detached from the list and released before its replacement is
                // built.
                if (this.eventsAdapter != null) {
                    this.eventsList.setAdapter(null);
                    this.eventsAdapter.release();
                }
                this.eventsAdapter = new EventsAdapter(this);
                this.eventsList.setAdapter(this.eventsAdapter);
                this.container.addView(this.eventsList);
                if (this.soldiersSubscribed) {
                    unsubscribeSoldiers();
                    this.soldiersSubscribed = false;
                }
                // Registers for "events_list" only if not already registered, so a repeat visit
                // adds no second registration.
                if (!this.eventsSubscribed) {
                    SessionState.getInstance().currentCity.addListener(this, "events_list");
                    this.eventsSubscribed = true;
                    return;
                }
                return;
            // Clicks from views other than the three tab buttons are ignored.
            default:
                return;
        }
    }
}
