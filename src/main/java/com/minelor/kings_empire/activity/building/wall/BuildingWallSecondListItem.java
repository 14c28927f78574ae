/*
 * Shows the wall's repair panel: durability, hourly resource cost, remaining repair time, and a
 * button that toggles auto repair. refreshRepairState redraws the panel from the city's wall and
 * subscribes to its keys, and onEvent updates the durability views when those keys fire. Repair
 * requests go through ActionQueue with this view as the callback. onWallRepairSent and
 * onWallRepairFailed clear repairPending, re-enable back navigation on the owning activity and
 * hide the spinner. checkRepairResources turns auto repair off once a needed resource runs out.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.bind.callback.PauseResumeListener;
import com.minelor.kings_empire.bind.callback.ToggleFlagListener;
import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.city.Wall;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

/**
 * 修复城墙界面
 *  
 */
public class BuildingWallSecondListItem extends RelativeLayout implements
		PauseResumeListener, ToggleFlagListener, EventListener {

	// Fields.
	Context context;
	LoadingView loadingView;
	/**
	 * Set when auto repair is being switched off for lack of resources, so setAutoRepair is sent
	 * only once. onWallRepairSent and onWallRepairFailed clear it.
	 */
	boolean repairPending = false;
	/**
	 * BuildingWallThirdListItem rebuilds its equipment adapter only while this is false. Both
	 * onTowersLoaded and onTowersLoadFailed reset it.
	 */
	public boolean ready = false;	
	TextView consumptionText;
	private TextView durabilityText;
	private TextView currentValueText;
	private TextView maxValueText;
	private TextView stoneConsumeText;
	private TextView woodConsumeText;
	Button repairButton;	
	private ProgressBar progressBar;
	View durationFrame;
	View consumeFrame;	
	TextView repairDurationText;

	/**
	 * The context must be a BuildingWallActivity, because the repair callbacks cast it to set
	 * canGoBack.
	 */
	public BuildingWallSecondListItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		LayoutInflater.from(this.context).inflate(
				R.layout.building_wall_second_list_item, this);

		//Consumption of 每小时节点/耐久度
		this.consumptionText = (TextView) this
				.findViewById(R.id.wall_consumption_textview);
		//Stone consumtion 石头/h
		this.stoneConsumeText = (TextView) this
				.findViewById(R.id.stone_contant_comsume_textview);
		
		//Wood consumtion 木头/h
		this.woodConsumeText = (TextView) this
				.findViewById(R.id.wood_contant_comsume_textview);
		//修复Button
		this.repairButton = (Button) this.findViewById(R.id.wall_repair_btn);
		this.loadingView = (LoadingView) this.findViewById(R.id.loadingViewCommon);
		this.durationFrame = this.findViewById(R.id.frame_repair_duration);
		this.consumeFrame = this.findViewById(R.id.frame_constant_consum);
		this.durabilityText = (TextView)this.findViewById(R.id.wall_durability_textview);
		this.repairDurationText = (TextView)this.findViewById(R.id.repair_duration_textview);
		this.currentValueText  = (TextView)this.findViewById(R.id.city_wall_current_value_textview);
		this.maxValueText = (TextView)this.findViewById(R.id.city_wall_max_value_textview);
		this.progressBar  = (ProgressBar)this.findViewById(R.id.city_wall_progress_bar);
		Typeface modernFont = ScreenAdapter.loadFont("Georgia Bold.ttf");
		this.durabilityText.setTypeface(modernFont);
		this.consumptionText.setTypeface(modernFont);
		this.stoneConsumeText.setTypeface(modernFont);
		this.woodConsumeText.setTypeface(modernFont);
		this.maxValueText.setTypeface(modernFont);
		this.currentValueText.setTypeface(modernFont);
		this.repairButton.setTypeface(modernFont);
		this.repairDurationText.setTypeface(modernFont);
		this.repairButton.setOnClickListener(new RepairClickListener(this));

	}
	
	

	/**
	 * Removes every listener on the city's wall, not just this view's; the wall must be non-null.
	 */
	public static void clearWall() {
		SessionState.getInstance().currentCity.wall.clearListeners();
	}

	/**
	 * 更新城墙信息 包括：消耗的资源，最大耐久度，当前耐久度
	 */
	final void updateWallInfo() {
		Wall currentWall = SessionState.getInstance().currentCity.wall;
		String stoneCount;
		String woodCount;
		// With no wall loaded nothing is redrawn and the old texts stay.
		if (currentWall != null) {
			// Cost values are multiplied by 3600 and labelled per hour, so a stone cost of 2 shows
			// as -7200/h.
			stoneCount = "-" + String.valueOf(3600 * currentWall.repairCost.getStone() )+"/h";
			this.stoneConsumeText.setText(stoneCount);
			woodCount =  "-" + String.valueOf(3600 * currentWall.repairCost.getWood() ) +"/h";
			this.woodConsumeText.setText(woodCount);
			String maxDurability = "/"+ String.valueOf(currentWall.maxDurability);
			this.maxValueText.setText(maxDurability);
			this.currentValueText.setText(String.valueOf(currentWall.durability));
			// Progress is the durability fraction scaled to the bar's max: 750 of 1000 on a bar
			// with a max of 100 gives 75.
			float percent = (float) currentWall.durability / (float) currentWall.maxDurability;
			this.progressBar.setProgress((int)(percent * this.progressBar.getMax()));
			
		}
	}

	/**
	 * 更新修复剩余时间
	 */
	static void updateRepairDuration(BuildingWallSecondListItem item) {
		Wall currentWall = SessionState.getInstance().currentCity.wall;
		if (currentWall != null) {
			// Shows the wall's remaining repair time through AppUtils.formatClock; nothing changes
			// when no wall is loaded.
			item.repairDurationText.setText(AppUtils.formatClock(currentWall.repairTime, true));
		}
	}

	/**
	 * 资源不足时关闭自动修复
	 */
	static void checkRepairResources(BuildingWallSecondListItem item) {
		Wall currentWall = SessionState.getInstance().currentCity.wall;
		// Reads the wall without a null check, so a wall must be loaded. The check runs only while
		// auto repair is on and no switch-off request is outstanding.
		if (currentWall.autoFix && !item.repairPending) {
			ResourceStock wood = SessionState.getInstance().currentCity.resources.woodStock;
			ResourceStock stone = SessionState.getInstance().currentCity.resources.stoneStock;
			// Stock is checked only when the repair restores durability; a wood cost of 3 with 0
			// wood in stock, for example, marks the request pending.
			if (currentWall.repairCost.getDurabilityPerHour() > 0) {
				BuildingInfo cost = currentWall.repairCost;
				if (cost.getWood() > 0 && wood.count < 1L) {
					item.repairPending = true;
				}
				if (cost.getStone() > 0 && stone.count < 1L) {
					item.repairPending = true;
				}
			}
			// One request turns auto repair off even when both wood and stone are short.
			if (item.repairPending) {
				ActionQueue.getInstance().setAutoRepair(item, false);
			}
		}
	}

	/**
	 * 更新城墙耐久度 最大耐久度
	 */
	@Override
	public final void onEvent(String key) {
		// Current durability is posted to the UI thread together with its key, while a max change
		// calls updateWallInfo directly on the calling thread; other keys are ignored.
		if (key.equals("wall_durability_current")) {
			UpdateTextRunnable update = new UpdateTextRunnable(this, key);
			AppUtils.currentActivity.runOnUiThread(update);
		} else if (key.equals("wall_durability_max")) {
			  this.updateWallInfo();
		} 
	}

	@Override
	public final void onWallRepairSent(boolean value) {
		repairPending = false;
		((BuildingWallActivity) this.context).canGoBack = true;
		// On false the view is handed to ActionQueue again; on true the panel is redrawn on the UI
		// thread through RepairStateRunnable.
		if (!value) {
			ActionQueue.getInstance().add(BuildingWallSecondListItem.this);
		} else{
			RepairStateRunnable r = new RepairStateRunnable(this);
			AppUtils.currentActivity.runOnUiThread(r);
		} 
	 
	 
		loadingView.hide();
	 
	}
	
	 public final void refreshRepairState(){
		 
		 this.updateWallInfo();
		 // All wall listeners are dropped before these four are added, so the registrations that
		 // follow come only from this call.
		 BuildingWallSecondListItem.clearWall();

		 //添加监听事件
			Wall currentWall = SessionState.getInstance().currentCity.wall;
			currentWall.addListener(this, "wall_consum");
			currentWall.addListener(this, "wall_durability_max");
			currentWall.addListener(this, "wall_durability_current");
			currentWall.addListener(this, "wall_repair_duration");
			Wall wallState =  SessionState.getInstance().currentCity.wall;
			
			// With auto repair on, the button offers to disable it and the duration frame replaces
			// the cost frame, showing text such as the localized label followed by +120/h (%d
			// needs an integral rate); with it off, the reverse, with the continuous-consumption
			// label.
			if(wallState.autoFix){
				this.repairButton.setText(this.context.getResources().getString(R.string.disable_repair));
				this.durationFrame.setVisibility(View.VISIBLE);
				String durabilityPerHour = String.format("%s+%d/h", this.context.getResources().getString(R.string.wall_durability), 
						wallState.repairCost.getDurabilityPerHour());
			
				this.consumptionText.setText(durabilityPerHour);
				this.consumeFrame.setVisibility(View.INVISIBLE);
			}else {
				this.repairButton.setText(this.context.getResources().getString(R.string.enable_repair));
				this.durationFrame.setVisibility(View.INVISIBLE);
				this.consumeFrame.setVisibility(View.VISIBLE);
				this.consumptionText.setText(this.context.getResources().getString(R.string.wall_continue_consume));
			}
		 
	 }
	 
	 
		@Override
		public final void onWallRepairFailed() {
			repairPending = false;
			((BuildingWallActivity) this.context).canGoBack = true;
			loadingView.hide();
			// The flags and spinner are reset on the calling thread, and only the button is
			// restored on the UI thread by ShowButtonRunnable.
			ShowButtonRunnable show = new ShowButtonRunnable(this);
			AppUtils.currentActivity.runOnUiThread(show);
		}

	@Override
	public final void onTowersLoaded() {
		// Marking not ready lets equipment events rebuild the grid after the towers load.
		this.ready = false;
		TowersLoadedRepairStateRunnable runnable = new TowersLoadedRepairStateRunnable(this);
		AppUtils.currentActivity.runOnUiThread(runnable);

	}

	@Override
	public final void onTowersLoadFailed() {
		// Only the flag is reset; nothing is redrawn on failure.
		this.ready = false;
	}
	 
	 
}
