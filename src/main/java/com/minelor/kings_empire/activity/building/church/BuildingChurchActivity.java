/*
 * Church screen with two tabs that share one container: a bless tab listing the church's skills
 * through SkillAdapter, and a heal tab showing a ChurchHealView. onCreate wires the buttons and
 * picks the starting tab from the "blessorheal" extra. It then binds to the building named by the
 * "building_type" extra in SessionState's current city and listens for that building's duration
 * and level keys. Those events post header updates to the UI thread through headerItem, which is
 * the adapter's position 0. The tab listeners share currentTab, containerView, listView, adapter
 * and subPanel, and swap the container's content; onDestroy unregisters listeners, unbinds every
 * skill row and drops cached skill icons.
 */
package com.minelor.kings_empire.activity.building.church;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.activity.building.BuildingHeaderListItem;
import com.minelor.kings_empire.activity.map.DispatchSoldierDialog;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.model.train.Skill;
import com.minelor.kings_empire.overview.OvOnView;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.system.BaseActivity;

public class BuildingChurchActivity extends BaseActivity implements EventListener
{
    private Button backButton;
    private Button helpButton;
    Button blessButton;
    Button healButton;
    RelativeLayout containerView;
    ListView listView;
    public DispatchSoldierDialog dispatchDialog;
    public ChurchHealView subPanel;
    SkillAdapter adapter;
    BuildingHeaderListItem headerItem;
    Building building;
    private TextView titleText;
    /**
     * -1 until a tab is chosen; 11 is the bless tab and 12 the heal tab.
     */
    int currentTab = -1;
    /**
     * Starting tab from the intent; any value except "heal" opens the bless tab.
     */
    private String blessOrHeal = "";
    /**
     * Placeholder shown by showHealTab; built on first use and kept for later calls.
     */
    private OvOnView emptyView = null;

    /**
     * Event keys are suffixed with this building's template key, so "level" with template key "k"
     * gives "level_k" and only this building's events match.
     */
    private String buildKey(String key)
    {
        return String.format("%s_%s", key, building.template.key);
    }

    /**
     * Takes effect only while the heal tab is current: the heal panel is unbound and dropped, and
     * the placeholder message view takes its place.
     */
    public final void showHealTab()
    {
        if (this.currentTab == 12)
        {
            this.containerView.removeAllViews();
            if (this.subPanel != null)
            {
                this.subPanel.secondItem.unbindListeners();
                this.subPanel.clearItems();
                this.subPanel = null;
            }
            if (this.emptyView == null)
            {
                this.emptyView = new OvOnView(this);
                this.emptyView.setShowText(getResources().getString(R.string.no_soldier_is_injured));
            }
            this.containerView.addView(this.emptyView);
        }
    }

    @Override
    public final void onEvent(String key)
    {
        // A positive duration means work is running, so the header shows speed-up; zero or less
        // switches it back to upgrade.
        if (key.equals(buildKey("duration")))
        {
            if (this.building.duration > 0)
            {
                runOnUiThread(new RefreshHeaderRunnable(this));
            }
            else
            {
                runOnUiThread(new UpdateHeaderDurationRunnable(this));
            }
        }
        else if (key.equals(buildKey("level")))
        {
            // Level changes refresh the header; as in the duration case, the update is posted
            // because views may only change on the UI thread.
            runOnUiThread(new UpdateHeaderProgressRunnable(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.building_church_activity);
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        ScreenAdapter.scaleGroup(mainLayout);
        BuildingType buildingType = (BuildingType) getIntent().getSerializableExtra("building_type");
        this.blessOrHeal = getIntent().getStringExtra("blessorheal");
        // A missing or empty extra falls back to the bless tab.
        if ((this.blessOrHeal == null) || (this.blessOrHeal.length() <= 0)) {
            this.blessOrHeal = "bless";
        }
        // 这个 View 上的几个按钮
        this.blessButton = ((Button) findViewById(R.id.church_bless_btn));
        this.healButton = ((Button) findViewById(R.id.church_heal_btn));
        this.backButton = ((Button) findViewById(R.id.common_view_back_btn));
        this.helpButton = ((Button) findViewById(R.id.common_view_help_btn));
        this.containerView = ((RelativeLayout) findViewById(R.id.church_container_view));
        this.titleText = ((TextView) findViewById(R.id.common_view_tile_textview));
        this.titleText.setText(getResources().getString(R.string.Church));
        this.dispatchDialog = ((DispatchSoldierDialog) findViewById(R.id.dispath_soldier_heal));

        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.blessButton.setTypeface(typeface);
        this.healButton.setTypeface(typeface);
        // The skill list is built in code and reused across tab switches; BlessTabClickListener
        // adds it back to the container.
        this.listView = new ListView(this);
        this.listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        this.listView.setDivider(null);
        this.blessButton.setOnClickListener(new BlessTabClickListener(this));
        this.healButton.setOnClickListener(new HealTabClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.helpButton.setOnClickListener(new HelpClickListener(this));
        if (this.blessOrHeal.equals("heal"))
        {
            // performClick runs HealTabClickListener, which sets currentTab to 12 and adds the
            // heal panel; this happens before the building is bound below.
            this.healButton.performClick();
        }
        else
        {
            // Starting on bless mirrors BlessTabClickListener without its teardown, since no heal
            // panel exists yet.
            this.blessButton.setFocusable(true);
            this.blessButton.setFocusableInTouchMode(true);
            this.blessButton.requestFocus();
            this.containerView.addView(this.listView);
            this.currentTab = 11;
        }
        Building newBuilding = SessionState.getInstance().currentCity.getBuilding(buildingType);
        // Releases any earlier building's registrations before switching, so the activity never
        // listens to two buildings.
        if (this.building != null)
        {
            this.building.removeKey(this, buildKey("duration"));
            this.building.removeKey(this, buildKey("level"));
            this.building = null;
        }
        this.building = newBuilding;
        building.addListener(this, buildKey("duration"));
        building.addListener(this, buildKey("level"));
        // The adapter is created even when starting on the heal tab, so a later switch to bless
        // reuses it instead of building a new one.
        adapter = new SkillAdapter(this, this.building.skills);
        listView.setAdapter(adapter);

        // Position 0 is always the header, which the three header runnables drive.
        headerItem = ((BuildingHeaderListItem) adapter.getItem(0));
    }

    @Override
    protected void onDestroy()
    {
        // Registrations are removed first, so no further events post runnables against views being
        // torn down.
        this.building.removeKey(this, buildKey("duration"));
        this.building.removeKey(this, buildKey("level"));
        if (this.adapter != null)
        {
            // Skill rows sit at positions 1 to size inclusive because 0 is the header; with 3
            // skills the loop unbinds positions 1, 2 and 3.
            int i = 1;
            while (i <= this.building.skills.size())
            {
                ((SkillItemView) this.adapter.getItem(i)).unbindSkill();
                i += 1;
            }
            // release dismisses any open bless dialogs before clearing the adapter's views.
            this.adapter.release();
            this.adapter = null;
        }
        this.containerView = null;
        this.listView = null;
        if (this.subPanel != null)
        {
            this.subPanel.secondItem.unbindListeners();
            this.subPanel.clearItems();
            this.subPanel = null;
        }
        // Clearing each cached icon frees the drawables; the next SkillItemView.setSkill for that
        // skill finds icon null and downloads it again.
        if ((this.building.skills != null) && (this.building.skills.size() > 0))
        {
            int j = 0;
            while (j < this.building.skills.size())
            {
                ((Skill) this.building.skills.get(j)).icon = null;
                j += 1;
            }
        }
        this.building = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }
}
