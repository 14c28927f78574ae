/*
 * Shows the detail screen of a building that is already built. The building is chosen by the
 * "building_type" intent extra and looked up in the session's current city. onCreate subscribes
 * this activity to the building's duration and level events. It also subscribes to the warehouse
 * stock events or to the resource stock's worker count, depending on the building type. onEvent
 * maps each incoming key to a runnable that it posts on the UI thread. The list comes from
 * BuildingListAdapter: item 0 is taken as the header, and for resource buildings item 1 is the
 * worker row. onDestroy removes the same keys and unbinds the typed rows before it releases the
 * adapter.
 */
package com.minelor.kings_empire.activity.building;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.model.train.Skill;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.system.BaseActivity;

public class BuildingCommonActivity extends BaseActivity implements
		EventListener {
	public BuildingListAdapter adapter;
	private Button backButton;
	private Building building;
	BuildingType buildingType;
	private Button helpButton;
	BuildingHeaderListItem headerItem;
	BuildingHeaderView workerListItem;
	private ListView resListView;
	private TextView titleText;
	/**
	 * Resource stock whose worker count is watched. It stays null for every type outside the four
	 * resource buildings, and workerKey depends on it.
	 */
	private ResourceStock workerSource;

	/**
	 * Event keys are "<name>_<template key>". For example, "duration" on a building keyed "farm"
	 * gives "duration_farm". Adding and removing a listener must build the key the same way.
	 */
	private String buildingKey(String paramString) {
		return String.format("%s_%s", new Object[] { paramString,
				this.building.template.key });
	}

	/**
	 * Builds the same key shape as buildingKey but suffixes it with the watched stock's
	 * resourceKey. With a resourceKey of "wood", "worker_count" becomes "worker_count_wood".
	 * Returns an empty string when no stock is watched, so onDestroy checks for null before
	 * removing.
	 */
	private String workerKey(String paramString) {
		if (this.workerSource == null)
			return "";
		return String.format("%s_%s",
				new Object[] { paramString, this.workerSource.resourceKey });
	}

	@Override
	public final void onEvent(String paramString) {
		// Events that arrive after finishing has begun are dropped, so no UI work is posted for a
		// closing screen.
		if (!isFinishing()) {
			if (paramString.equals(buildingKey("duration"))) {
				// A positive remaining duration posts LoadHelperTask; zero or less posts
				// StopHelperTask.
				if (this.building.duration > 0L)
					runOnUiThread(new LoadHelperTask(this));
				else
					runOnUiThread(new StopHelperTask(this));
			} else if (paramString.equals(buildingKey("level"))) {
				runOnUiThread(new RefreshBuildingItemsTask(this));
			} else {
				// Each match posts exactly one task and returns, so one event never triggers two
				// refreshes.
				if (paramString.equals(workerKey("worker_count"))) {
					runOnUiThread(new RefreshStatusTask(this));
					return;
				}
				// Warehouse resource keys carry no building suffix. They must match the plain
				// names passed to addListener in onCreate.
				if (paramString.equals("wood_count")) {
					runOnUiThread(new RefreshItemOneTask(this));
					return;
				}
				if (paramString.equals("iron_count")) {
					runOnUiThread(new RefreshItemTwoTask(this));
					return;
				}
				if (paramString.equals("stone_count")) {
					runOnUiThread(new RefreshItemThreeTask(this));
					return;
				}
				if (paramString.equals("food_count")) {
					runOnUiThread(new RefreshItemFourTask(this));
					return;
				}
			}
		}
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.building_common_activity);
		getIntent().getStringExtra("type");
		this.buildingType = ((BuildingType) getIntent().getSerializableExtra(
				"building_type"));
		// The current city must hold a building of this type, because the result is dereferenced
		// below without a null check.
		Building localBuilding = SessionState.getInstance().currentCity
				.getBuilding(this.buildingType);
		// Drops listeners registered for an earlier building before the field is replaced, so the
		// old building stops notifying this activity.
		if (this.building != null) {
			this.building.removeKey(this, buildingKey("duration"));
			this.building.removeKey(this, buildingKey("level"));
			this.building = null;
		}
		this.building = localBuilding;
		this.building.addListener(this, buildingKey("duration"));
		this.building.addListener(this, buildingKey("level"));
		// Only the warehouse and the four resource buildings need extra subscriptions. Every other
		// type watches just duration and level.
		switch (this.building.buildingType) {
		case WAREHOUSE:
			this.building.resourceBonus.woodStock.addListener(this, "wood_count");
			this.building.resourceBonus.ironStock.addListener(this, "iron_count");
			this.building.resourceBonus.stoneStock.addListener(this, "stone_count");
			this.building.resourceBonus.foodStock.addListener(this, "food_count");
			break;
		case LUMBERMILL:
		case QUARRY:
		case IRONMINE:
		case FARM: {
			ResourceStock localResourceStock = this.building.resource;
			if (this.workerSource != null) {
				this.building.resource.removeKey(this, workerKey("worker_count"));
				this.workerSource = null;
			}
			// workerSource must be assigned before the addListener call below, because workerKey
			// reads its key.
			this.workerSource = localResourceStock;
			this.building.resource.addListener(this, workerKey("worker_count"));
			break;
		}
		default:
			break;
		}
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		findViewById(R.id.contentBannerImg).setVisibility(View.GONE);
		this.titleText = ((TextView) findViewById(R.id.common_view_tile_textview));
		this.resListView = ((ListView) findViewById(R.id.res_lview));
		this.resListView.setDivider(null);
		this.adapter = new BuildingListAdapter(this, this.building);
		this.resListView.setAdapter(this.adapter);
		this.resListView.setVerticalFadingEdgeEnabled(false);
		this.backButton = ((Button) findViewById(R.id.common_view_back_btn));
		this.helpButton = ((Button) findViewById(R.id.common_view_help_btn));
		this.backButton.setOnClickListener(new BackClickListener(this));
		this.helpButton.setOnClickListener(new HelpClickListener(this));
		this.titleText.setText(this.building.getLocalizedName());
		// Relies on the adapter placing the header at position 0; the cast fails otherwise.
		this.headerItem = ((BuildingHeaderListItem) this.adapter.getItem(0));
		switch (this.building.buildingType) {
		case LUMBERMILL:
		case QUARRY:
		case IRONMINE:
		case FARM:
			// Resource buildings keep their worker row at position 1, directly under the header.
			this.workerListItem = ((BuildingHeaderView) this.adapter.getItem(1));
			break;
		default:
			break;
		}
	}

	protected void onDestroy() {
		// buildingKey reads building.template, so every removal must run before building is set to
		// null at the end.
		this.building.removeKey(this, buildingKey("duration"));
		this.building.removeKey(this, buildingKey("level"));
		if (this.workerSource != null)
			this.workerSource.removeKey(this, workerKey("worker_count"));
		switch (this.building.buildingType) {
		// Castle rows 1 to 4: position 1 is a banner view, and positions 2 to 4 are castle item
		// views.
		case CASTLE:
			for (int j = 1; j < 5; j++)
				if (j == 1)
					((BuildingBannerView) this.adapter.getItem(1))
							.unbindBuilding();
				else
					((CastleBuildingItemView) this.adapter.getItem(j))
							.unbindBuilding();
			break;
		case WAREHOUSE:
			this.building.resourceBonus.woodStock.removeKey(this, "wood_count");
			this.building.resourceBonus.ironStock.removeKey(this, "iron_count");
			this.building.resourceBonus.stoneStock.removeKey(this, "stone_count");
			this.building.resourceBonus.foodStock.removeKey(this, "food_count");
			break;
		// Rows 1..n match the n skills because row 0 is the header. For three skills, rows 1, 2
		// and 3 are cleared.
		case ACADEMY:
			for (int m = 1; m <= this.building.skills.size(); m++)
				((AcademyItemView) this.adapter.getItem(m)).clearSkill();
			break;
		case BARRACKS:
		case KNIGHT_COLLEGE:
			for (int k = 1; k <= this.building.soldiers.size(); k++)
				((SoldierItemView) this.adapter.getItem(k)).unbindSoldier();
			break;
		default:
			break;
		}
		// Rows are unbound before the adapter is released, because the loops above reach them
		// through the adapter.
		if (this.adapter != null) {
			this.adapter.release();
			this.adapter = null;
		}
		// The skill and soldier models stay in the session's city, so their icons are cleared here
		// to keep this screen's drawables from outliving it.
		if ((this.building.skills != null) && (this.building.skills.size() > 0))
			for (int n = 0; n < this.building.skills.size(); n++)
				((Skill) this.building.skills.get(n)).icon = null;

		if ((this.building.soldiers != null) && (this.building.soldiers.size() > 0))
			for (int i1 = 0; i1 < this.building.soldiers.size(); i1++)
				((SoldierInfo) this.building.soldiers.get(i1)).setIcon((Drawable) null);

		this.building = null;
		super.onDestroy();
	}

	public void onPause() {
		super.onPause();
	}

}
