/*
 * Binds one wall tower to a grid cell. setEquipment moves the cell's three listener registrations
 * to the new tower and draws either the requirement of a type 0 slot or the countdown, level and
 * image of a built tower. Later events reach onEvent, which posts one of three updater runnables,
 * and downloads return through didFinishedDownImage to EquipmentImageHandler.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.BuildingDialog;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.city.Tower;
import com.minelor.kings_empire.city.Wall;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.PauseResumeListener;
import com.minelor.kings_empire.bind.callback.ReadWriteListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

import java.util.List;

/**
 * Grid cell for one wall tower. It listens for tower events keyed by tower id and for wall events
 * keyed by the walls template key, and changes its views only through runOnUiThread.
 */
public final class WallEquipmentView extends RelativeLayout implements PauseResumeListener, ReadWriteListener,
		EventListener, DownloadListener {

	/**
	 * Speed-up dialog last opened by WallItemClickListener; EquipmentItemClickListener reads its
	 * gem amount and dismisses it.
	 */
	BuildingDialog dialog;

	public Tower equipment;

	/**
	 * Walls building of the current city, fetched again on each setEquipment call.
	 */
	public Building cityWalls;

	Context context;

	TextView towerLevelText;
	TextView levelText;
	TextView wallText;
	TextView durationText;

	ImageView equipmentImage;

	View.OnClickListener clickListener;

	Handler imageHandler;

	public WallEquipmentView(Context context) {
		super(context);

		this.clickListener = new EquipmentItemClickListener(this);
		this.imageHandler = new EquipmentImageHandler(this);

		this.context = context;

		LayoutInflater mInflater = LayoutInflater.from(context);
		ViewGroup inflate = (ViewGroup) mInflater.inflate(R.layout.building_wall_third_list_item_gview_item, this);

		ScreenAdapter.scaleGroup(inflate);

		this.equipmentImage = (ImageView) this.findViewById(R.id.equipment_img_view);

		this.levelText = (TextView) this.findViewById(R.id.need_level_textview);
		this.wallText = (TextView) this.findViewById(R.id.need_wall_textview);

		this.durationText = (TextView) this.findViewById(R.id.build_equipment_time_textview);
		this.towerLevelText = (TextView) this.findViewById(R.id.tower_level_in_grid_textview);

		Typeface style = ScreenAdapter.loadFont("Georgia Bold.ttf");

		this.levelText.setTypeface(style);
		this.wallText.setTypeface(style);

		this.towerLevelText.setTypeface(style);
		this.durationText.setTypeface(style);

		// The whole cell is the click target; the listener picks speed-up, buy-gems or build
		// dialog from the tower's state.
		this.setOnClickListener(new WallItemClickListener(this));
	}

	// Event key bound to the city walls building
	private String buildKey(String key) {
		// For a walls template key "wall", "level" becomes "level_wall".
		return String.format("%s_%s", key, this.cityWalls.template.key);
	}

	// Event key bound to the current tower
	private String buildKeyWithId(String key) {
		// For tower id 12, "equipment_duration" becomes "equipment_duration_12".
		return String.format("%s_%d", key, this.equipment.cityId);
	}

	@Override
	public final void onTowerSpedUp() {
		// Hands this cell to ActionQueue after a speed-up; the failure callback below does
		// nothing.
		ActionQueue.getInstance().add(this);

	}

	@Override
	public final void onEvent(final String key) {
		// Keys are rebuilt from the currently bound tower on every event. Bound to tower 12,
		// "equipment_level_12" posts EquipmentLevelTextUpdater, while "equipment_level_7" matches
		// no branch and is ignored.
		if (key.equals(this.buildKey("level"))) {

			final LevelTextUpdater runner = new LevelTextUpdater(this);

			// Each runnable reads the cell's fields when it runs, not when it is posted, so it
			// draws whatever tower is bound at that moment.
			AppUtils.currentActivity.runOnUiThread(runner);

		} else if (key.equals(this.buildKeyWithId("equipment_duration"))) {

			final DurationTextUpdater runner = new DurationTextUpdater(this);

			AppUtils.currentActivity.runOnUiThread(runner);

		} else if (key.equals(this.buildKeyWithId("equipment_level"))) {

			final EquipmentLevelTextUpdater runner = new EquipmentLevelTextUpdater(this);

			AppUtils.currentActivity.runOnUiThread(runner);

		}
	}

	@Override
	public final void onTowerSpeedUpFailed() {

	}

	@Override
	public final void didFailedDownImage(int status) {

	}

	@Override
	public final void didFinishedDownImage(String ulrString, Drawable drawable) {
		Message msg = new Message();
		msg.obj = drawable;
		this.imageHandler.sendMessage(msg);
	}

	@Override
	public final void onTowersLoaded() {

	}

	@Override
	public final void onTowersLoadFailed() {

	}

	/**
	 * Rebinds the cell to a tower; equipment must not be null, since its listeners are added
	 * straight away.
	 */
	public final void setEquipment(Tower equipment) {

		// Must be set before any buildKey call below, since the "level" key uses its template key.
		this.cityWalls = SessionState.getInstance().currentCity.getBuilding(BuildingType.CITY_WALLS);

		// On a reused cell, the previous tower's registrations are removed first, with keys built
		// from its id so that they match the keys used when they were added.
		if (null != this.equipment) {
			this.equipment.removeKey(this, this.buildKeyWithId("equipment_duration"));
			this.equipment.removeKey(this, this.buildKeyWithId("equipment_level"));
			this.cityWalls.removeKey(this, this.buildKey("level"));
			this.equipment = null;
		}
		this.equipment = equipment;
		this.equipment.addListener(this, this.buildKeyWithId("equipment_duration"));
		this.equipment.addListener(this, this.buildKeyWithId("equipment_level"));
		this.cityWalls.addListener(this, this.buildKey("level"));

		// Type 0 is drawn from the walls level; any other type is drawn as a built tower.
		if (0 == this.equipment.type) {

			// With walls level 4 and openConditionLevel 5, the requirement labels show; at walls
			// level 5 or higher every label is hidden and the image is cleared.
			if (SessionState.getInstance().currentCity.getBuilding(BuildingType.CITY_WALLS).level < this.equipment.openConditionLevel) {

				this.levelText.setText(this.context.getResources().getString(R.string.level) + " "
						+ String.valueOf(this.equipment.openConditionLevel));

				this.wallText.setText(equipment.openCondition);

				this.levelText.setVisibility(View.VISIBLE);
				this.wallText.setVisibility(View.VISIBLE);

				this.durationText.setVisibility(View.INVISIBLE);
				this.towerLevelText.setVisibility(View.INVISIBLE);
			} else {

				this.wallText.setVisibility(View.INVISIBLE);
				this.levelText.setVisibility(View.INVISIBLE);
				this.durationText.setVisibility(View.INVISIBLE);
				this.towerLevelText.setVisibility(View.INVISIBLE);

				this.equipmentImage.setImageDrawable(null);
			}
		} else {

			// Same test as DurationTextUpdater: a positive duration shows the formatted clock and
			// zero or less hides it, but nothing is queued here.
			if (this.equipment.duration > 0) {
				this.durationText.setVisibility(View.VISIBLE);
				this.durationText.setText(AppUtils.formatClock(this.equipment.duration, true));
			} else {
				this.durationText.setVisibility(View.INVISIBLE);
			}
			this.towerLevelText.setVisibility(View.VISIBLE);
			this.wallText.setVisibility(View.INVISIBLE);
			this.levelText.setVisibility(View.INVISIBLE);
			this.towerLevelText.setText(this.context.getResources().getString(R.string.level) + " "
					+ String.valueOf(this.equipment.level));

			if (null == this.equipment.icon) {
				Wall wall = SessionState.getInstance().currentCity.wall;

				String url = "";

				// Take the image of the last initial tower of the same type
				List initTowers = wall.initTowers;
				// Each match overwrites url, so with initTowers of types 1, 2, 1 and a tower of
				// type 1, the imageUrl at index 2 is used.
				for (int i = 0; i < initTowers.size(); ++i) {
					url = ((Tower) initTowers.get(i)).type == this.equipment.type ? ((Tower) initTowers.get(i)).imageUrl : url;
				}
				// The drawable returns through didFinishedDownImage, and EquipmentImageHandler
				// does not store it as the tower's icon, so a later bind of this tower downloads
				// again.
				new ImageDownloader(url, this).load();
			} else {
				this.equipmentImage.setImageDrawable(this.equipment.icon);
			}
		}
	}
}
