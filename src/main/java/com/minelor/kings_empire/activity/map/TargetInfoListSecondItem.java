/*
 * Builds and drives the lower panel of a map target screen or of the church heal screen. bind
 * inflates the layout once, labels the action button for the chosen TargetAction and subscribes to
 * the city state that action depends on. Changes to that state arrive in onEvent and are posted to
 * the UI thread as tasks that recompute food use, travel time, or heal cost and cooldown. Requests
 * go out through ActionQueue with this view as the callback, and the callback methods hide the
 * loading view and either show the button again or close the activity. unbindListeners must run
 * while the old actionType is still set.
 */
package com.minelor.kings_empire.activity.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.BuildingDialog;
import com.minelor.kings_empire.activity.building.church.BuildingChurchActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.BeginFinishListener;
import com.minelor.kings_empire.bind.callback.JsonEndListener;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.bind.callback.ScreenListener;
import com.minelor.kings_empire.bind.callback.ShowHideListener;
import com.minelor.kings_empire.bind.callback.ToggleListener;
import com.minelor.kings_empire.c.territory.Territory;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.map.MapTile;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TargetInfoListSecondItem extends RelativeLayout implements ShowHideListener, MenuOpenListener, ToggleListener, ScreenListener, BeginFinishListener, JsonEndListener, EventListener, DownloadListener{
	/**
	 * Cast to BuildingChurchActivity on the heal paths and to MapTargetInfoActivity for distance
	 * and closing the screen, so which methods may run depends on the hosting activity.
	 */
	Context context;
	
	private ImageView lineImageView = null;
	
	public LoadingView loadingView;
	private TextView setOutTextView;
	private TextView setOutValueTextView;
	private TextView myNameTextView;
	private TextView targetTextView;
	private TextView targetNameTextView;
	private TextView timeTextView;
	private TextView timeValueTextView;
	private TextView consumTextView;
	private TextView consumValueTextView;
	private TextView itemTextView;
	
	public Button attackButton;
	Button itemButton;
	
	TargetAction actionType;
	MapTile targetInfo;
	
	private ImageView consumImageView;
	private ImageView goldImageView;
	
	BuildingDialog soldierDialog;
	Button cancelItemButton;
	TextView itemNameTextView;
	
	/**
	 * Set true when healSoldiers opens the speed-up dialog; clearDialogShowing resets it.
	 */
	boolean dialogShowing = false;
	
	/**
	 * True while the action button has its base width. refreshHealButton widens it by 2.3 for the
	 * cooldown label and narrows it back, flipping this flag each time so the scale is applied
	 * only once per switch, e.g. 100 to 230 and back to 100.
	 */
	private boolean buttonWidened = true;
	
	public TargetInfoListSecondItem(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
	}
	
	static void clearSoldierDialog(TargetInfoListSecondItem item) {
		item.soldierDialog = null;
	}
	
	static void resetSelectedIndex(TargetInfoListSecondItem item) {
		item.selectedIndex = -1;
	}
	
	/**
	 * HealSoldier can always set out; every other action needs at least one soldier in the current
	 * city with a transport count above zero.
	 */
	static boolean canSetOut(TargetInfoListSecondItem item) {
		if (item.actionType != TargetAction.HealSoldier) {
			List<SoldierInfo> soldiers = SessionState.getInstance().currentCity.soldiers;
			for (int i = 0; i < soldiers.size(); i++) {
				if (soldiers.get(i).getTransportCount() > 0) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	/**
	 * During a revive cooldown, opens a speed-up dialog for the remaining duration instead of
	 * sending a request; otherwise sends the soldier list from the church's first item to
	 * reviveSoldiers.
	 */
	static void healSoldiers(TargetInfoListSecondItem item) {
		if (SessionState.getInstance().currentCity.reviveDuration > 0) {
			item.loadingView.hide();
			item.attackButton.setVisibility(VISIBLE);
			item.dialogShowing = true;
			// The loading view is hidden and the button shown first, because no request is pending
			// while the dialog is open.
			item.soldierDialog = BuildingDialog.createSpeedUpDialog(item.context,
					(int) SessionState.getInstance().currentCity.reviveDuration, item.dialogClickListener);
			item.soldierDialog.setOnDismissListener(new TargetInfoDismissListener(item));
			item.soldierDialog.show();
		} else {
			ArrayList<SoldierInfo> soldiers = ((BuildingChurchActivity) item.context)
					.subPanel.firstItem.getSoldiersList();
			// This view is passed as the callback, so the outcome lands in onSoldiersRevived or
			// onSoldierReviveFailed.
			ActionQueue.getInstance().reviveSoldiers(true, soldiers, 0,
					SessionState.getInstance().currentCity.cityId, item);
		}
		// In both branches the church's dispatch dialog is hidden and its bounds are collapsed to
		// zero.
		if (item.context != null && ((BuildingChurchActivity) item.context).subPanel != null
				&& ((BuildingChurchActivity) item.context).subPanel.dispatchDialog != null) {
			((BuildingChurchActivity) item.context).subPanel.dispatchDialog.setVisibility(GONE);
			((BuildingChurchActivity) item.context).subPanel.dispatchDialog.layout(0, 0, 0, 0);
		}
	}
	
	/**
	 * Sends recallArmy for the tile's territory, using its type as the country id and the current
	 * city as the origin.
	 */
	static void reinforceCapital(TargetInfoListSecondItem item) {
		Territory capital = item.targetInfo.country;
		if (capital != null && capital.getBattle() != null) {
			int countryId = capital.type;
			// Reinforces the attacking alliance when the player's alliance (getLevel) attacks, and
			// the defending one otherwise.
			long allianceId = PlayerAccount.getCurrent().getLevel() == capital.getBattle().getAttackerAllianceId()
					? capital.getBattle().getAttackerAllianceId() : capital.getBattle().getDefenderAllianceId();
			// Without a capital, a battle or a current city, no request is sent.
			if (SessionState.getInstance().currentCity != null) {
				long cityId = SessionState.getInstance().currentCity.cityId;
				ActionQueue.getInstance().recallArmy(countryId, allianceId, cityId, item);
			}
		}
	}
	
	static void clearDialogShowing(TargetInfoListSecondItem item) {
		item.dialogShowing = false;
	}
	
	/**
	 * True if any of the five resource stocks has a count above zero.
	 */
	static boolean canTransport() {
		CityResources res = SessionState.getInstance().currentCity.resources;
		return res.foodStock.count > 0
				|| res.woodStock.count > 0
				|| res.stoneStock.count > 0
				|| res.ironStock.count > 0
				|| res.goldStock.count > 0;
	}
	
	/**
	 * The button state is set first; refreshHealInfo then sets the labels and can overwrite the
	 * gold and time texts.
	 */
	public final void refresh() {
		refreshHealButton();
		refreshHealInfo();
	}
	
	/**
	 * Picks one of three states: during a cooldown the wide speed-up button, with a pending
	 * soldier list the heal cost, and with neither a handoff to the church's refreshHeal.
	 */
	final void refreshHealButton() {
		RelativeLayout.LayoutParams layoutParams =
				(LayoutParams) attackButton.getLayoutParams();

		ArrayList<SoldierInfo> soldiers = ((BuildingChurchActivity)this.context).
				subPanel.firstItem.getSoldiersList();
		
		CityInfo city = SessionState.getInstance().currentCity;
		if (city == null)
			return;

		//in cool down
		if (city.reviveDuration > 0) {
			// The width is scaled only on the switch into cooldown, so repeated duration events do
			// not keep growing it.
			if (buttonWidened) {
				layoutParams.width = (int) (layoutParams.width * 2.3f);
				buttonWidened = false;
				int padding = (int) (ScreenAdapter.scale * 35);
				attackButton.setPadding(padding, 0, padding, 0);
			}

			goldImageView.setVisibility(GONE);
			targetTextView.setVisibility(GONE);
			targetNameTextView.setVisibility(GONE);

			attackButton.setText(context.getResources()
					.getString(R.string.speedup_cooldown));
			timeValueTextView.setText(AppUtils.formatClock((int)
					SessionState.getInstance().currentCity.reviveDuration, true));
		}
		else if ((soldiers != null) && (0 != soldiers.size())) {
			// This branch also calls setLayoutParams, so the restored width takes effect.
			if (!buttonWidened) {
				layoutParams.width = (int) (layoutParams.width / 2.3f);
				buttonWidened = true;
			}
			attackButton.setLayoutParams(layoutParams);

			goldImageView.setVisibility(VISIBLE);
			targetTextView.setVisibility(VISIBLE);
			targetNameTextView.setVisibility(VISIBLE);

			attackButton.setText(context.getResources().getString(R.string.cure));

			long totalGold = 0;
			long totalTime = 0;
			// Cost and time are summed per soldier type, weighted by count: 10 soldiers at 5 gold
			// and 60 seconds give 50 gold and 600 seconds.
			for (SoldierInfo info : soldiers) {
				totalGold += info.getTransportCount() * info.getReviveGold();
				totalTime += info.getTransportCount() * info.getReviveTime();
			}
			timeValueTextView.setText(AppUtils.formatClock((int) totalTime, true));
			targetNameTextView.setText(String.valueOf(totalGold));
		}
		else {
			// Reached with no cooldown and no soldiers selected; the church's sub panel rebuilds
			// the heal view itself.
			if (((BuildingChurchActivity) this.context).subPanel != null)
				((BuildingChurchActivity) this.context).subPanel.refreshHeal();
		}
	}
	
	/**
	 * Only HealSoldier rows are updated. It stops quietly if the church activity, its sub panel or
	 * the first item is missing.
	 */
	final void refreshHealInfo() {
		BuildingChurchActivity buildActivity = (BuildingChurchActivity) context;
		if (null == buildActivity)
		{
			return;
		}
		if (null == buildActivity.subPanel)
		{
			return;
		}
		if (null == buildActivity.subPanel.firstItem)
		{
			return;
		}

		ArrayList<SoldierInfo> soldiers = ((BuildingChurchActivity) this.context)
				.subPanel.firstItem.getSoldiersList();

		// Other action types skip this method; their labels are set in bind and updateConsumeText.
		if (actionType == TargetAction.HealSoldier) {
			if ((buildActivity.subPanel.firstItem.getSoldiersList() != null) &&
					(buildActivity.subPanel.firstItem.getSoldiersList().size() > 0)) {
				setOutValueTextView.setVisibility(VISIBLE);
				myNameTextView.setVisibility(VISIBLE);
				goldImageView.setVisibility(VISIBLE);
				targetTextView.setVisibility(VISIBLE);
				targetNameTextView.setVisibility(VISIBLE);
				lineImageView.setVisibility(VISIBLE);

				// The rows are already visible at this point even when the city is missing; only
				// the refresh-time text is skipped.
				if (null == SessionState.getInstance().currentCity)
				{
					return;
				}
				String timeString = AppUtils.formatClock((int) SessionState.getInstance().currentCity.reviveRefreshTime, true);
				myNameTextView.setText(timeString);
			}
			else {
				setOutValueTextView.setVisibility(GONE);

				myNameTextView.setVisibility(GONE);
				goldImageView.setVisibility(GONE);
				targetTextView.setVisibility(GONE);
				targetNameTextView.setVisibility(GONE);
				lineImageView.setVisibility(GONE);
			}

			long totalGold = 0;
			long totalTime = 0;

			// While a cooldown runs, targetNameTextView shows the remaining duration in place of
			// the gold total.
			if (SessionState.getInstance().currentCity != null) {
				if (SessionState.getInstance().currentCity.reviveDuration <= 0) {
					for (SoldierInfo info : soldiers != null ? soldiers : new ArrayList<SoldierInfo>()) {
						totalGold += info.getTransportCount() * info.getReviveGold();
						totalTime += info.getTransportCount() * info.getReviveTime();
					}
					targetNameTextView.setText(String.valueOf(totalGold));
					timeValueTextView.setText(AppUtils.formatClock((int) totalTime, true));
				} else {
					targetNameTextView.setText(AppUtils.formatClock((int) SessionState
							.getInstance().currentCity.reviveDuration, true));
				}
			}
		}
	}

	/**
	 * Food for the trip: for each soldier type with a nonzero transport count, count times
	 * consumeFood divided by 100, times the distance, rounded up; the sum is doubled.
	 */
	private int calcTotalConsume() {
		List<SoldierInfo> soldiers = SessionState.getInstance().
				currentCity.soldiers;
		float totalFood = 0;
		for (int i = 0; i < soldiers.size(); i++) {
			SoldierInfo soldier = soldiers.get(i);
			if (soldier.getTransportCount() > 0) {
				// Example: 50 soldiers eating 10 at distance 3 give 5.0 times 3 = 15, and the
				// method returns 30.
				totalFood += Math.ceil((soldier.getTransportCount() *
						soldier.getConsumeFood() / 100.0) * calcDistance());
			}
		}
		return ((int) totalFood * 2);
	}

	/**
	 * Tiles in the same column or row use the plain coordinate difference; all other tiles use the
	 * straight-line distance.
	 */
	private float calcDistance() {
		CityInfo city = SessionState.getInstance().currentCity;
		MapTile tile = ((MapTargetInfoActivity)context).tile;
		if (tile.x == city.posX) {
			return Math.abs((float) (tile.y - city.posY));
		} else if (tile.y == city.posY) {
			return Math.abs((float) (tile.x - city.posX));
		} else {
			// Example: an offset of (3, 4) gives sqrt(9 + 16) = 5.
			float distance = (float)
			Math.sqrt((float) (Math.pow((double) (tile.x - city.posX), 2)
					+ Math.pow((double) (tile.y - city.posY), 2)));

			return distance;
		}
	}
	
	/**
	 * Index of the chosen item; -1 means none, which resetSelectedIndex restores.
	 */
	int selectedIndex = -1;
	/**
	 * The item's icon arrives later through didFinishedDownImage, while the name and cancel button
	 * appear at once.
	 */
	public final void showItem(int index, String imageUrl, String name) {
		selectedIndex = index;
		// A null or empty URL skips the download and leaves the icon as it was.
		if((imageUrl != null) && !imageUrl.equals("")) {
			ImageDownloader downloader = new ImageDownloader(imageUrl, this);
			downloader.start();
		}
		cancelItemButton.setVisibility(VISIBLE);
		itemNameTextView.setVisibility(VISIBLE);
		itemNameTextView.setText(name);
	}
	
	/**
	 * Given to the speed-up dialog that healSoldiers opens.
	 */
	View.OnClickListener dialogClickListener = new TargetInfoDispatchClickListener(this);
	
	public final void bind(TargetAction action, MapTile info) {
		// Runs before actionType changes, so it removes the keys registered for the previous
		// action.
		unbindListeners();
		this.actionType = action;

		// The listener keys here must match those in unbindListeners and onEvent. Both resource
		// keys and soldier keys end up in UpdateConsumeTextTask.
		if (actionType == TargetAction.transport) {
			CityResources res = SessionState.getInstance().currentCity.resources;
			res.foodStock.addListener(this, "res_transport_count");
			res.woodStock.addListener(this, "res_transport_count");
			res.stoneStock.addListener(this, "res_transport_count");
			res.ironStock.addListener(this, "res_transport_count");
			res.goldStock.addListener(this, "res_transport_count");
		} else if (actionType == TargetAction.HealSoldier) {
			SessionState.getInstance().currentCity.addListener(this, "city_reviveduration");
			SessionState.getInstance().currentCity.addListener(this, "city_reviverefreshtime");
		} else {
			List<SoldierInfo> soldiers = SessionState.getInstance().currentCity.soldiers;
			for (int i = 0; i < soldiers.size(); i++) {
				SoldierInfo soldier = soldiers.get(i);
				soldier.addListener(this, "soldier_transport_count");
			}
		}
		
		this.targetInfo = info;

		// The layout is inflated into this view once (a second bind, as the church's refreshHeal
		// makes, reuses it), so every findViewById below depends on it running first.
		if (getChildCount() == 0)
			ScreenAdapter.scaleGroup((ViewGroup) LayoutInflater
					.from(context).inflate(R.layout.map_target_info_list_item_second, this));
		
		//init view
		lineImageView = (ImageView)findViewById(R.id.target_info_item_line);
		
		setOutTextView = (TextView) findViewById(R.id.target_info_set_out_tview);
		setOutValueTextView = (TextView) findViewById(R.id.target_info_set_out_tview);
		myNameTextView = (TextView) findViewById(R.id.target_info_my_name_tview);
		targetTextView = (TextView) findViewById(R.id.target_info_target_tview);
		
		loadingView = (LoadingView)findViewById(R.id.loadingViewCommon);
		
		targetNameTextView = (TextView)findViewById(R.id.target_info_target_name_tview);
		timeTextView = (TextView) findViewById(R.id.target_info_time_tview);
		timeValueTextView = (TextView) findViewById(R.id.target_info_time_value_tview);
		consumTextView = (TextView) findViewById(R.id.target_info_consum_tview);
		consumValueTextView = (TextView) findViewById(R.id.target_info_consum_value_tview);
		itemTextView = (TextView) findViewById(R.id.target_info_item_tview);
		attackButton = (Button) findViewById(R.id.target_info_attack_btn);
		itemButton = (Button)findViewById(R.id.target_info_item_btn);
		consumImageView = (ImageView)findViewById(R.id.target_info_consum_imgview);
		cancelItemButton = (Button)findViewById(R.id.target_info_cancel_item_btn);
		goldImageView = (ImageView)findViewById(R.id.goldImageView);
		itemNameTextView = (TextView)findViewById(R.id.item_name_tview);
		
		// One bold font is shared by every label and both buttons.
		Typeface cf = ScreenAdapter.loadFont("Georgia Bold.ttf");
		setOutTextView.setTypeface(cf);
		myNameTextView.setTypeface(cf);
		targetTextView.setTypeface(cf);
		targetNameTextView.setTypeface(cf);
		timeTextView.setTypeface(cf);
		timeValueTextView.setTypeface(cf);
		consumTextView.setTypeface(cf);
		consumValueTextView.setTypeface(cf);
		itemTextView.setTypeface(cf);
		attackButton.setTypeface(cf);
		cancelItemButton.setTypeface(cf);
		itemNameTextView.setTypeface(cf);
		
		// Sets each action's button text and hides the item picker for every action except attack
		// and occupy.
		if (actionType == TargetAction.scout)
		{
			itemTextView.setVisibility(GONE);
			itemButton.setVisibility(GONE);
			attackButton.setText(context.getResources().getString(R.string.region_menu_spy));
		}
		else if ((actionType == TargetAction.occupy) ||
				(actionType == TargetAction.Attack))
		{
			itemTextView.setVisibility(VISIBLE);
			itemButton.setVisibility(VISIBLE);
			if(actionType == TargetAction.occupy)
				attackButton.setText(context.getResources().getString(R.string.region_menu_occupy));
			else if(actionType == TargetAction.Attack)
				attackButton.setText(context.getResources().getString(R.string.region_menu_attack));

		}
		else if (actionType == TargetAction.dispatch)
		{
			itemTextView.setVisibility(GONE);
			itemButton.setVisibility(GONE);
			
			timeTextView.setText(context.getResources().getString(R.string.expected_time));
			attackButton.setText(context.getResources().getString(R.string.dispatch));
		}
		else if (actionType == TargetAction.transport)
		{
			itemTextView.setVisibility(GONE);
			itemButton.setVisibility(GONE);
			timeTextView.setText(context.getResources().getString(R.string.expected_time));
			attackButton.setText(context.getResources().getString(R.string.transport));
			consumImageView.setVisibility(GONE);
			consumTextView.setVisibility(GONE);
			consumValueTextView.setVisibility(INVISIBLE);
		}
		else if ((actionType == TargetAction.reinforce) ||
				(actionType == TargetAction.RinforceCapital))
		{
			itemTextView.setVisibility(GONE);
			itemButton.setVisibility(GONE);
			
			attackButton.setText(context.getResources().getString(R.string.reinforce));
		} else if (actionType == TargetAction.HealSoldier) {
			itemTextView.setVisibility(GONE);
			consumTextView.setVisibility(GONE);
			consumValueTextView.setVisibility(GONE);
			consumImageView.setVisibility(GONE);
			itemButton.setVisibility(GONE);

			setOutValueTextView
					.setText(String.format("%s:",
							context.getResources().getString(
									R.string.wait_for_cure)));
			targetTextView
					.setText(String.format("%s:",
							context.getResources().getString(R.string.cure)));			
			timeTextView.setText(String.format("%s:",
					context.getResources().getString(R.string.cooldown_time)));
		}
		
		// New click listeners replace those from any earlier bind.
		itemButton.setOnClickListener(new TargetInfoItemsClickListener(this));
		cancelItemButton.setOnClickListener(new TargetInfoKnownClickListener(this));
		
		attackButton.setOnClickListener(new TargetInfoActionClickListener(this));
		
		// Heal mode fills its labels from revive state; every other action shows origin and
		// target, e.g. "Castle (12, 34)".
		if (actionType == TargetAction.HealSoldier) {

			refresh();
		}
		else {
			CityInfo currentCity = SessionState.getInstance().currentCity;
			if(null != currentCity) {
	
				String cityName = currentCity.cityName;
				int cityX = currentCity.posX;
				int cityY = currentCity.posY;
				//my city information
				String myInfo = String.format("%s (%d, %d)", cityName, cityX, cityY);
				myNameTextView.setText(myInfo);
	
				//target information
				String x = String.format("%s (%d, %d)", info.name, info.x, info.y);
				targetNameTextView.setText(x);		
			}
		}
	}
	
	/**
	 * Shows the food needed for the trip and the travel time, both scaled by the distance to the
	 * map tile.
	 */
	public final void updateConsumeText() {

		consumValueTextView.setText(String.valueOf(calcTotalConsume()));
		if (SessionState.getInstance().currentCity != null) {
			// The food total turns red when it exceeds the food stock's capacity.
			if (calcTotalConsume() >
					SessionState.getInstance().currentCity.resources.foodStock.capacity) {
				consumValueTextView.setTextColor(context.getResources().
						getColor(R.color.text_color_red));
			} else {
				consumValueTextView.setTextColor(context.getResources().
						getColor(R.color.brown));
			}

			Float result = 0.0f;
			// Soldier moves take the count-weighted average of resetPending, rounded up: 10
			// soldiers at 6 and 30 at 2 give (60 + 60) / 40 = 3 per unit of distance.
			if (actionType != TargetAction.transport) {
				float totalMoveTime = 0.0f;
				float totalSoldiers = 0.0f;
				List<SoldierInfo> soldiers = SessionState.getInstance().currentCity.soldiers;
				for (SoldierInfo info : soldiers) {
					if (info.getTransportCount() > 0) {
						totalMoveTime += (float) (info.getTransportCount() * 
								info.resetPending());
						totalSoldiers += info.getTransportCount();
					}
				}
				if (totalSoldiers != 0) {
					result = (float) Math.ceil(totalMoveTime / (float) totalSoldiers);
				}
			} else {
				// A transport costs 20 per unit of distance if any resource has a count above
				// zero, and 0 if none does.
				CityResources res = SessionState.getInstance().currentCity.resources;
				if (res.goldStock.count > 0) {
					result = 20.0f;
				} else if (res.foodStock.count > 0) {
					result = 20.0f;
				} else if (res.woodStock.count > 0) {
					result = 20.0f;
				} else if (res.stoneStock.count > 0) {
					result = 20.0f;
				} else if (res.ironStock.count > 0) {
					result = 20.0f;
				}
			}

			// Example: an average of 3 at distance 5 shows 15 seconds.
			result *= calcDistance();
			timeValueTextView.setText(AppUtils.formatClock((int) result.floatValue(), true));
		}
	}

	/**
	 * In heal mode a successful revive makes the church rebuild its heal panel.
	 */
	@Override
	public final void onSoldiersRevived() {
		loadingView.hide();
		attackButton.setVisibility(View.VISIBLE);
		if (actionType == TargetAction.HealSoldier) {
			if (((BuildingChurchActivity)context).subPanel != null)
				((BuildingChurchActivity)context).subPanel.refreshHeal();
		}
	}
	
	@Override
	public final void onSoldierReviveFailed() {
		loadingView.hide();
		attackButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onCityLoaded() {
		
	}
	
	/**
	 * The view update is passed to the UI thread through runOnUiThread, since Android only allows
	 * view changes there.
	 */
	@Override
	public void didFinishedDownImage(String url, Drawable drawable) {
		TargetInfoBackgroundTask backgroundTask = new TargetInfoBackgroundTask(this, drawable);
		AppUtils.currentActivity.runOnUiThread(backgroundTask);
	}

	@Override
	public void didFailedDownImage(int errorID) {
		
	}

	/**
	 * The two revive keys have their own tasks. Every other key falls through to
	 * UpdateConsumeTextTask.
	 */
	@Override
	public final void onEvent(String key) {
		if (key.equals("city_reviveduration")) {
			RefreshHealButtonTask eTask =
					new RefreshHealButtonTask(this);
			AppUtils.currentActivity.runOnUiThread(eTask);
			return;
		}
		else if (key.equals("city_reviverefreshtime")) {
			RefreshHealInfoTask eTask =
					new RefreshHealInfoTask(this);
			AppUtils.currentActivity.runOnUiThread(eTask);
			return;
		}

		UpdateConsumeTextTask event = new UpdateConsumeTextTask(this);
		AppUtils.currentActivity.runOnUiThread(event);
	}

	@Override
	public final void onCityLoadFailed() {
		
	}
	
	/**
	 * Removes the same keys that bind added for the current actionType; before the first bind
	 * actionType is null, so the soldier branch runs.
	 */
	public final void unbindListeners() {
		if (actionType == TargetAction.transport) {
			CityResources res = SessionState.getInstance().currentCity.resources;
			res.foodStock.removeKey(this, "res_transport_count");
			res.woodStock.removeKey(this, "res_transport_count");
			res.stoneStock.removeKey(this, "res_transport_count");
			res.ironStock.removeKey(this, "res_transport_count");
			res.goldStock.removeKey(this, "res_transport_count");
		} else if (actionType == TargetAction.HealSoldier) {
			SessionState.getInstance().currentCity.removeKey(this, "city_reviveduration");
			SessionState.getInstance().currentCity.removeKey(this, "city_reviverefreshtime");
		} else {
			List<SoldierInfo> soldiers = SessionState.getInstance().currentCity.soldiers;
			for (int i = 0; i < soldiers.size(); i++) {
				SoldierInfo soldier = soldiers.get(i);
				soldier.removeKey(this, "soldier_transport_count");
			}
		}
	}

	@Override
	public final void onMemberSoldiersSent() {
		// A successful send closes the target screen.
		ScreenAdapter.finishWithPushUp((MapTargetInfoActivity)context);
	}

	@Override
	public final void onMemberSoldiersSendFailed() {
		loadingView.hide();
		attackButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onSoldiersTransported() {
		ScreenAdapter.finishWithSlide((MapTargetInfoActivity)context);
	}

	@Override
	public final void onSoldierTransportFailed() {
		loadingView.hide();
		attackButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onArmySent() {
		loadingView.hide();
		ScreenAdapter.finishWithPushUp((MapTargetInfoActivity)context);
	}

	@Override
	public final void onArmySendFailed() {
		loadingView.hide();
		attackButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onResult(JSONObject response) {
		loadingView.hide();
		attackButton.setVisibility(View.VISIBLE);
		// The raw response travels back as the "data" extra with result code 1 before the screen
		// slides away.
		Intent intent = new Intent();
		intent.putExtra("data", response.toString());
		((MapTargetInfoActivity)context).setResult(1, intent);
		ScreenAdapter.finishWithSlide((MapTargetInfoActivity)context);
	}

	@Override
	public final void onEnd() {
		loadingView.hide();
		attackButton.setVisibility(View.VISIBLE);
	}
}
