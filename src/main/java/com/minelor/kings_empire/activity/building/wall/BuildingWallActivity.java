/*
 * Screen for the city wall. onCreate subscribes to the wall building's duration and level keys,
 * registers with ActionQueue, and links the header, repair and equipment sections. onEvent maps
 * those keys to runnables posted on the UI thread. Leaving through the back key or the back button
 * runs leaveWall, which unsubscribes, drops listeners and nulls the city's wall, but only while
 * canGoBack is true.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.BuildingHeaderListItem;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.bind.callback.PauseResumeListener;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.city.Wall;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.system.BaseActivity;

/**
 * 城墙界面
 * 
 */
public class BuildingWallActivity extends BaseActivity implements
		PauseResumeListener, EventListener {

	// Fields.
	private Building wallState;
	public BuildingWallSecondListItem secondItem;
	BuildingWallThirdListItem thirdItem;
	private TextView titleView;
	private Button backButton;
	private Button helpButton;
	/**
	 * While false, back navigation is ignored; BuildingWallSecondListItem sets it back to true
	 * when a repair request is sent or fails.
	 */
	public boolean canGoBack = true;
	BuildingHeaderListItem headerItem;

	// Methods.

	/**
	 * 返回城市界面
	 */
	@Override
	public void onBackPressed() {
		if (this.canGoBack) {
			this.leaveWall();
			ScreenAdapter.finishWithPushUp(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.building_wall_activity);

		// This local shadows the field; the field is replaced only after any listeners on an
		// earlier wall have been removed.
		Building wallState = SessionState.getInstance().currentCity
				.getBuilding(BuildingType.CITY_WALLS);

		if (this.wallState != null) {
			this.wallState.removeKey(this, this.wallKey("duration"));
			this.wallState.removeKey(this, this.wallKey("level"));
			this.wallState = null;
		}
		// The field must hold the wall before wallKey runs, because wallKey reads the template key
		// from it.
		this.wallState = wallState;
		this.wallState.addListener(this, this.wallKey("duration"));
		this.wallState.addListener(this, this.wallKey("level"));

		ActionQueue.getInstance().add(this);
		RelativeLayout main = (RelativeLayout) findViewById(R.id.mainLayout);
		ScreenAdapter.scaleGroup(main);
		View v = findViewById(R.id.contentBannerImg);
		v.setVisibility(View.GONE);

		headerItem = (BuildingHeaderListItem) findViewById(R.id.wall_header_item);
		headerItem.setInitHeaderView(SessionState.getInstance().currentCity
				.getBuilding(BuildingType.CITY_WALLS));

		secondItem = (BuildingWallSecondListItem) findViewById(R.id.wall_second_item);
		thirdItem = (BuildingWallThirdListItem) findViewById(R.id.wall_third_item);
		// The third item reads the second item's ready flag on every equipment event, so this link
		// must be in place before such events arrive.
		thirdItem.setSecondItem(secondItem);
		titleView = (TextView) findViewById(R.id.common_view_tile_textview);
		backButton = (Button) findViewById(R.id.common_view_back_btn);
		helpButton = (Button) findViewById(R.id.common_view_help_btn);

		backButton.setOnClickListener(new WallBackClickListener(this));
		helpButton.setOnClickListener(new HelpClickListener(this));

		this.titleView.setText(this.wallState.getLocalizedName());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final void leaveWall() {
		this.wallState.removeKey(this, this.wallKey("duration"));
		this.wallState.removeKey(this, this.wallKey("level"));
		this.thirdItem.clearEquipmentList();

		// Clearing the equipment listeners reads the city's wall, so it has to run before the wall
		// is set to null below; when auto repair is on, the wall's own listeners are left in
		// place.
		Wall wall = SessionState.getInstance().currentCity.wall;

		if (wall != null) {
			if (!wall.autoFix) {
				this.secondItem.clearWall();
			}
		}
		
		SessionState.getInstance().currentCity.wall = null;
	}

	/**
	 * Example: key "level" with template key "wall" gives "level_wall".
	 */
	private String wallKey(String key) {
		return String.format("%s_%s", key, this.wallState.template.key);
	}

	/**
	 * 持续时间和等级改变时
	 */
	@Override
	public final void onEvent(String key) {
		// A positive duration posts StartRunnable, a zero or negative one posts ResumeRunnable,
		// and a level change posts UpdateRunnable.
		if (key.equals(this.wallKey("duration"))) {
			if (this.wallState.duration > 0L) {
				this.runOnUiThread(new StartRunnable(this));
			} else {
				this.runOnUiThread(new ResumeRunnable(this));
			}
		} else if (key.equals(this.wallKey("level"))) {
			this.runOnUiThread(new UpdateRunnable(this));
		}

	}

	/**
	 * 塔楼加载成功时
	 */
	@Override
	public final void onTowersLoaded() {
		RefreshRunnable refreshRunnable = new RefreshRunnable(this);
		AppUtils.currentActivity.runOnUiThread(refreshRunnable);

	}

	/**
	 * 塔楼加载失败时
	 */
	@Override
	public final void onTowersLoadFailed() {
	}

}
