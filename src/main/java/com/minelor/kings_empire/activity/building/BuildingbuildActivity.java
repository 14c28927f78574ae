/*
 * Runs the screen for a building that is not built yet, found in the session's current city by the
 * "building_type" intent extra. onCreate binds the layout, subscribes to five building events and
 * draws the screen through refreshView. onEvent posts a UI-thread runnable for duration, level and
 * "level_castle" events. onClick handles back, help and the two dialog confirm buttons by view id.
 * Both confirm paths hide the button, show loading and send requestBuild with this activity as
 * ConnectionListener, and its callbacks show the button again. clearListeners removes the keys
 * onCreate added and runs from onDestroy.
 */
package com.minelor.kings_empire.activity.building;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ConnectionListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.system.BaseActivity;

public class BuildingbuildActivity extends BaseActivity implements
		View.OnClickListener, ConnectionListener, EventListener {
	public Building building;
	private Button backButton;
	private Button helpButton;
	private TextView titleText;
	private ImageView bannerImage;
	private LoadingView loadingView;
	BuildingDialog confirmDialog;
	BuildingDialog speedUpDialog;
	public ImageView iconView;
	public TextView levelTitle;
	public TextView functionText;
	private TextView infoText;
	public Button upgradeButton;
	TextView durationText;
	TextView messageText;
	ImageView durationIcon;
	/**
	 * True until the first refreshView call, which sets the parts of the screen that do not change
	 * from tick to tick.
	 */
	private boolean firstBind = true;

	/**
	 * "level_castle" is registered without the building suffix, so it is removed by its plain
	 * name.
	 */
	private void clearListeners() {
		this.building.removeKey(this, buildingKey("duration"));
		this.building.removeKey(this, buildingKey("level"));
		this.building.removeKey(this, buildingKey("functionDescription"));
		this.building.removeKey(this, buildingKey("consume.message"));
		this.building.removeKey(this, "level_castle");
	}

	private String buildingKey(String paramString) {
		return String.format("%s_%s", new Object[] { paramString,
				this.building.template.key });
	}

	/**
	 * The build has ended, so the screen for the not-yet-built building closes.
	 */
	static void finishBuild(BuildingbuildActivity activity) {
		ScreenAdapter.finishWithPushUp(activity);
	}

	final void refreshView() {
		if (this.firstBind) {
			this.firstBind = false;
			// The resource name is built from the template key, so a key of "farm" gives
			// "desc_farm".
			this.infoText.setText(AppUtils.getStringByName(String.format(
					"desc_%s", new Object[] { this.building.template.key })));
			this.iconView.setBackgroundDrawable(this.building.getDrawable());
			this.functionText.setText(this.building.description);
			this.titleText.setText(this.building.getLocalizedName());
			// The message is checked only on the first pass. Later refreshes do not enable or
			// disable the button again.
			if ((this.building.consume.getMessage() != null)
					&& (this.building.consume.getMessage().length() > 0)) {
				this.messageText.setVisibility(View.VISIBLE);
				this.messageText.setText(this.building.consume.getMessage());
				this.upgradeButton.setEnabled(false);
			}
		}
		// A running build turns the button into speed-up and shows the clock. Otherwise the button
		// reads build and the clock is hidden.
		if (this.building.duration > 0L) {
			this.upgradeButton.setText(R.string.ov_speed_up);
			this.upgradeButton.setOnClickListener(new OpenDispatchDialogClickListener(
					this));
			this.durationText.setVisibility(View.VISIBLE);
			this.durationIcon.setVisibility(View.VISIBLE);
			this.durationText.setText(String.valueOf(AppUtils
					.formatClock((int) this.building.duration, true)));
		} else {
			this.upgradeButton.setText(R.string.build);
			this.durationText.setVisibility(View.GONE);
			this.durationIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onEvent(String paramString) {
		// Each match posts a runnable through runOnUiThread instead of touching views here.
		if (paramString.equals(buildingKey("duration"))) {
			runOnUiThread(new ProgressTickRunnable(this));
		} else if (paramString.equals(buildingKey("level"))) {
			runOnUiThread(new BuildFinishRunnable(this));
		} else if ((!paramString.equals(buildingKey("functionDescription")))
				&& (!paramString.equals(buildingKey("consume.message")))
				&& (paramString.equals("level_castle"))) {
			runOnUiThread(new EnableBuildRunnable(this));
		}
	}

	@Override
	public final void onBuildingUpgraded() {
		this.upgradeButton.setVisibility(View.VISIBLE);
		this.loadingView.hide();
	}

	@Override
	public final void onBuildingUpgradeFailed() {
		this.upgradeButton.setVisibility(View.VISIBLE);
		this.loadingView.setVisibility(View.GONE);
	}

	public void onClick(View paramView) {
		// Ids not listed fall to the default case and are ignored.
		switch (paramView.getId()) {
		default:
			return;
		case R.id.common_view_back_btn:
			ScreenAdapter.finishWithPushUp(this);
			return;
		case R.id.common_view_help_btn:
			Intent localIntent = new Intent();
			// The building type reaches the help screen under the same extra name this activity
			// reads.
			localIntent.putExtra("building_type", this.building.buildingType);
			localIntent.setClass(this, GameHelpActivity.class);
			startActivity(localIntent);
			return;
		case R.id.dialog_building_ok:
			// The button stays hidden and loading shows until the request answers. This activity
			// is passed as its ConnectionListener, and those callbacks restore the button.
			this.confirmDialog.dismiss();
			this.confirmDialog = null;
			this.upgradeButton.setVisibility(View.GONE);
			this.loadingView.show();
			ActionQueue.getInstance().requestBuild(
					this.building.cityId, false, 0L, this);
			return;
		case R.id.dialog_speed_ok:
			this.upgradeButton.setVisibility(View.GONE);
			this.loadingView.show();
			// Speed-up passes true and the dialog's gem amount, where the plain build passes false
			// and 0. getGemAmount must run before the dialog is dismissed and the field is set to
			// null below.
			ActionQueue.getInstance().requestBuild(this.building.cityId,
					true, this.speedUpDialog.getGemAmount(), this);
			this.speedUpDialog.dismiss();
			this.speedUpDialog = null;
			return;
		}
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.building_build_activity);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		this.loadingView = ((LoadingView) findViewById(R.id.loadingView));
		this.messageText = ((TextView) findViewById(R.id.messageTV));
		this.iconView = ((ImageView) findViewById(R.id.building_icon_imgview));
		this.levelTitle = ((TextView) findViewById(R.id.building_level_title_textview));
		this.levelTitle.setText(R.string.to_be_build);
		this.functionText = ((TextView) findViewById(R.id.building_function_textview));
		this.infoText = ((TextView) findViewById(R.id.building_info));
		this.upgradeButton = ((Button) findViewById(R.id.building_upgrade_btn));
		this.upgradeButton.setText(R.string.build);
		this.durationText = ((TextView) findViewById(R.id.building_build_duration));
		this.durationIcon = ((ImageView) findViewById(R.id.building_build_image_time));
		this.backButton = ((Button) findViewById(R.id.common_view_back_btn));
		this.helpButton = ((Button) findViewById(R.id.common_view_help_btn));
		this.backButton.setOnClickListener(this);
		this.helpButton.setOnClickListener(this);
		this.titleText = ((TextView) findViewById(R.id.common_view_tile_textview));
		this.bannerImage = ((ImageView) findViewById(R.id.contentBannerImg));
		this.bannerImage.setVisibility(View.GONE);
		Typeface localTypeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		this.levelTitle.setTypeface(localTypeface);
		this.functionText.setTypeface(localTypeface);
		this.upgradeButton.setTypeface(localTypeface);
		this.durationText.setTypeface(localTypeface);
		this.infoText.setTypeface(localTypeface);
		this.messageText.setTypeface(localTypeface);
		this.upgradeButton.setOnClickListener(new OpenDialogClickListener(this));
		// The current city must hold a building of this type, because the result is used below
		// without a null check.
		BuildingType localBuildingType = (BuildingType) getIntent()
				.getSerializableExtra("building_type");
		Building localBuilding = SessionState.getInstance().currentCity
				.getBuilding(localBuildingType);
		// Drops subscriptions held for an earlier building before the field is replaced.
		if (this.building != null) {
			clearListeners();
			this.building = null;
		}
		this.building = localBuilding;
		// Every key added here must also be removed in clearListeners, or this activity stays
		// registered on the building after it is destroyed.
		this.building.addListener(this, buildingKey("duration"));
		this.building.addListener(this, buildingKey("level"));
		this.building.addListener(this, buildingKey("functionDescription"));
		this.building.addListener(this, buildingKey("consume.message"));
		this.building.addListener(this, "level_castle");
		refreshView();
		// Replaces the description text set by refreshView's first pass with the building's localized
		// description.
		this.infoText.setText(this.building.getLocalizedDescription());
	}

	protected void onDestroy() {
		// clearListeners reads building.template, so building must still be set when this runs.
		clearListeners();
		super.onDestroy();
	}

}
