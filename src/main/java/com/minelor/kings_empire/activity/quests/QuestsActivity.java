/*
 * Quest list screen with two tabs, growth quests and daily quests. Each tab press stores the tab
 * in static fields, queues a list request with the player's token, and clears the list behind a
 * loading view until onItems or onItemsFailed arrives. Tapping a row opens QuestDetailActivity,
 * which reads questType to build its own request path and sets needsRefresh after a claim, and
 * onResume then refetches the current tab.
 */
package com.minelor.kings_empire.activity.quests;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.bind.callback.ArrayListListener;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestsActivity extends BaseActivity implements View.OnClickListener, ArrayListListener
{
    /**
     * Static so QuestDetailActivity can read it. It holds the request path of the current tab,
     * "quests" or "daily_quest".
     */
    public static String questType;
    /**
     * Set by QuestDetailActivity after a claim and checked in onResume. It is cleared again when
     * either screen is created.
     */
    public static boolean needsRefresh;
    private LoadingView loadingView;
    private Button backButton;
    private Button helpButton;
    private Button growingTab;
    private Button dailyTab;
    private TextView titleView;
    private ListView listView;
    private ArrayList quests;
    /**
     * Current tab, 1 for growth and 2 for daily. onResume uses it to pick the path to refetch.
     */
    private static int questTab;
    
    static {
        QuestsActivity.questType = "quests";
        QuestsActivity.needsRefresh = false;
        QuestsActivity.questTab = 1;
    }
    
    private void reloadQuests() {
        // Clears the shown list and installs a fresh adapter on the empty list, so old rows
        // disappear while the request runs.
        this.quests.clear();
        this.adapter = new QuestListAdapter(this, this.quests);
        this.listView.setAdapter(this.adapter);
        this.loadingView.show();
    }
    
    @Override
    public final void onItemsFailed() {
        // On failure the list stays as it was, which is empty after a tab switch.
        this.loadingView.hide();
    }
    
    public final void onItems(final ArrayList items) {
        // The reply list replaces quests, so item clicks then index into the new list.
        this.quests = items;
        this.adapter = new QuestListAdapter(this, this.quests);
        this.listView.setAdapter(this.adapter);
        this.loadingView.hide();
    }
    
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.common_view_back_btn: {
                ScreenAdapter.finishWithPushUp(this);
                break;
            }
            case R.id.common_view_help_btn: {
                final Intent helpIntent = new Intent();
                helpIntent.putExtra("bottom_string", "bottom_bar_quest");
                helpIntent.setClass(this, GameHelpActivity.class);
                this.startActivity(helpIntent);
                break;
            }
            case R.id.bt_quest_growing: {
                QuestsActivity.questType = "quests";
                QuestsActivity.questTab = 1;
                ActionQueue.getInstance().add(QuestsActivity.questType, PlayerAccount.getCurrent().getToken(), (ArrayListListener)this);
                // The list is cleared right after the request is queued, and the reply later swaps
                // in a new list through onItems.
                this.reloadQuests();
                // Focus marks the chosen tab. The other tab is made unfocusable first, so its
                // requestFocus call has no effect and focus stays here.
                this.growingTab.setFocusable(true);
                this.growingTab.setFocusableInTouchMode(true);
                this.growingTab.requestFocus();
                this.dailyTab.setFocusable(false);
                this.dailyTab.setFocusableInTouchMode(false);
                this.dailyTab.requestFocus();
                break;
            }
            case R.id.bt_quest_daily: {
                // Same steps as the growth tab, with "daily_quest" and tab 2.
                QuestsActivity.questType = "daily_quest";
                QuestsActivity.questTab = 2;
                ActionQueue.getInstance().add(QuestsActivity.questType, PlayerAccount.getCurrent().getToken(), (ArrayListListener)this);
                this.reloadQuests();
                this.dailyTab.setFocusable(true);
                this.dailyTab.setFocusableInTouchMode(true);
                this.dailyTab.requestFocus();
                this.growingTab.setFocusable(false);
                this.growingTab.setFocusableInTouchMode(false);
                this.growingTab.requestFocus();
                break;
            }
        }
    }
    
    /**
     * Rebuilt on every list change instead of being updated in place.
     */
    QuestListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    
    public QuestsActivity() {
        // The tapped QuestSummary is passed under "quest_detail", the key QuestDetailActivity reads.
        this.itemClickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
                final Intent intent = new Intent();
                final Bundle bundle = new Bundle();
                // The position indexes the quests field, the same list the current adapter was
                // built from.
                bundle.putSerializable("quest_detail", (Serializable)QuestsActivity.this.quests.get(position));
                intent.putExtras(bundle);
                intent.setClass(QuestsActivity.this, QuestDetailActivity.class);
                QuestsActivity.this.startActivity(intent);
            }
        };
    }
    
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.quest_activity);
        final ViewGroup mainLayout = (ViewGroup)this.findViewById(R.id.mainLayout);
        ScreenAdapter.scaleGroup(mainLayout);
        this.backButton = (Button)this.findViewById(R.id.common_view_back_btn);
        this.helpButton = (Button)this.findViewById(R.id.common_view_help_btn);
        this.growingTab = (Button)this.findViewById(R.id.bt_quest_growing);
        this.dailyTab = (Button)this.findViewById(R.id.bt_quest_daily);
        (this.titleView = (TextView)this.findViewById(R.id.common_view_tile_textview)).setText((CharSequence)this.getResources().getString(R.string.bottom_bar_quest));
        this.listView = (ListView)this.findViewById(R.id.list_view_quest);
        this.loadingView = (LoadingView)this.findViewById(R.id.loadingViewCommon);
        // The loading view covers the screen until the first reply arrives.
        this.loadingView.show();
        this.quests = new ArrayList();
        final Typeface typeFace = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.growingTab.setTypeface(typeFace);
        this.dailyTab.setTypeface(typeFace);
        this.backButton.setOnClickListener((View.OnClickListener)this);
        this.helpButton.setOnClickListener((View.OnClickListener)this);
        this.growingTab.setOnClickListener((View.OnClickListener)this);
        this.growingTab.setFocusable(true);
        this.growingTab.setFocusableInTouchMode(true);
        this.growingTab.requestFocus();
        this.dailyTab.setOnClickListener((View.OnClickListener)this);
        this.listView.setOnItemClickListener(this.itemClickListener);
        // The static state outlives the activity and may still hold the daily tab from an earlier
        // visit, so it is reset here.
        QuestsActivity.needsRefresh = false;
        QuestsActivity.questTab = 1;
        QuestsActivity.questType = "quests";
        // The first load always asks for growth quests.
        ActionQueue.getInstance().add("quests", PlayerAccount.getCurrent().getToken(), (ArrayListListener)this);
    }
    
    public void onResume() {
        // Only a flagged return refetches. The flag is not cleared here, so every later resume
        // refetches until one of the two screens' onCreate clears it.
        if (QuestsActivity.needsRefresh) {
            switch (QuestsActivity.questTab) {
                case 1: {
                    ActionQueue.getInstance().add("quests", PlayerAccount.getCurrent().getToken(), (ArrayListListener)this);
                    break;
                }
                case 2: {
                    ActionQueue.getInstance().add("daily_quest", PlayerAccount.getCurrent().getToken(), (ArrayListListener)this);
                    break;
                }
            }
            // The list is not cleared first, so the old rows stay under the loading view until
            // onItems replaces them.
            this.loadingView.show();
        }
        super.onResume();
    }
}
