/*
 * Runs the novice task guide as a paged panel. onCreate starts the NPC entry animation, and
 * onGuideAnimationEnd queues a request for the current task through ActionQueue. The results
 * arrive through onTask, onTaskFailed, onNoviceRewardClaimed and onNoviceRewardClaimFailed, and
 * each of these hides the loading view and re-enables the page button. Presses of the page button
 * are driven by pageState: -1 and 0 request the task; 2 shows quest details with guide hints; 3
 * claims the reward or returns to the summary; 4 requests the next task or shows the closing text;
 * 5 closes the guide and sets the city's novice step to -1. The close button and the back key both
 * call hideGuide.
 */
package com.minelor.kings_empire.activity.novicetask;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.analytics.event.EventTracker;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.building.ResourceAdapter;
import com.minelor.kings_empire.activity.items.ItemListAdapter;
import com.minelor.kings_empire.activity.quests.SoldierListAdapter;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.citymap.CityMapLayer;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.NoviceTaskListener;
import com.minelor.kings_empire.bind.callback.PrepareCommitListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainNoviceTaskActivity extends BaseActivity implements View.OnClickListener, PrepareCommitListener,
		NoviceTaskListener {
	/**
	 * Static cache for the table built by buildTypeOrdinals(); it stays null until first use.
	 */
	private static int[] buildTypeOrdinals;
	private TextView noviceTitleView;
	private TextView noviceRewardView;
	private TextView noviceTipView;
	/**
	 * Overwritten in onCreate from the "welcome" intent extra, and cleared once the welcome page
	 * has been shown, so that page appears at most once per activity.
	 */
	boolean welcomeMode = true;
	RelativeLayout guideLayout;
	ImageView npcImage;
	TextView titleText;
	TextView contentText;
	private Button closeButton;
	Button pageButton;
	LoadingView loadingView;
	private NoviceTaskStep currentTask;
	/**
	 * Recomputed by every onTask call; it decides between claiming the reward and going back to
	 * the summary.
	 */
	private boolean allStepsDone = false;
	/**
	 * Page state read by the page-button switch in onClick; -1 means no task has loaded yet.
	 */
	int pageState = -1;
	/**
	 * A new MATCH_PARENT/MATCH_PARENT params object is made for every page added to guideLayout.
	 */
	RelativeLayout.LayoutParams contentParams = null;
	Animation bgEnterAnimation;
	Animation bgEndAnimation;
	Animation bgEndAnimation2;
	Animation npcExitAnimation;
	private Animation bgExitAnimation;
	private Animation npcEnterAnimation;
	private Typeface typeface;
	private View summaryView = null, questView = null, finishedView = null;

	private void showTaskSummary(final NoviceTaskStep noviceTaskStep) {
		// Title format is the quest label, a space, then step and title; for example, step 3 with
		// title T gives "<label> 3:T".
		String s = new StringBuilder(
				String.valueOf(this.getString(R.string.bottom_bar_quest)))
				.append(" ").append(noviceTaskStep.step).append(":")
				.append(noviceTaskStep.title).toString();
		this.contentParams = null;
		// -1, -1 is MATCH_PARENT for width and height, so the summary fills the guide panel.
		this.contentParams = new RelativeLayout.LayoutParams(-1, -1);
		summaryView = null;
		this.summaryView = this.getLayoutInflater().inflate(
				R.layout.task_summary_view, null);
		// The inflated view is scaled like the main layout before its texts are filled in.
		ScreenAdapter.scaleGroup((ViewGroup) summaryView);
		((TextView) this.summaryView.findViewById(R.id.taskSummaryTV))
				.setText(noviceTaskStep.summary);
		((TextView) this.summaryView.findViewById(R.id.taskSummaryTV))
				.setTypeface(this.typeface);
		((TextView) this.summaryView.findViewById(R.id.taskTitleTV))
				.setText(s);
		((TextView) this.summaryView.findViewById(R.id.taskTitleTV))
				.setTypeface(this.typeface);
		this.guideLayout.addView(this.summaryView, this.contentParams);
		this.pageButton.setText(R.string.NextPage);
		// State 2 makes the next page press build the quest details view.
		this.pageState = 2;
		this.pageButton.setEnabled(true);
	}

	/**
	 * Only resources with a positive count are included, keyed food, wood, stone, gold, iron and
	 * gems, with the count as a decimal string; for example, food 500 and wood 0 gives {food=500},
	 * and a task with no resource rewards gives an empty map.
	 */
	private static Map buildRewardMap(
			final NoviceTaskStep noviceTaskStep) {
		HashMap hashMap = new HashMap();
		final CityResources resources = noviceTaskStep.rewards.resources;

		if (resources.foodStock.count > 0L) {
			hashMap.put("food",
					new StringBuilder(String.valueOf(resources.foodStock.count)).toString());
		}

		if (resources.woodStock.count > 0L) {
			hashMap.put("wood",
					new StringBuilder(String.valueOf(resources.woodStock.count)).toString());
		}

		if (resources.stoneStock.count > 0L) {
			hashMap.put("stone",
					new StringBuilder(String.valueOf(resources.stoneStock.count)).toString());
		}

		if (resources.goldStock.count > 0L) {
			hashMap.put("gold",
					new StringBuilder(String.valueOf(resources.goldStock.count)).toString());
		}

		if (resources.ironStock.count > 0L) {
			hashMap.put("iron",
					new StringBuilder(String.valueOf(resources.ironStock.count)).toString());
		}

		if (resources.gemStock.count > 0L) {
			hashMap.put("gems",
					new StringBuilder(String.valueOf(resources.gemStock.count)).toString());
		}

		return hashMap;
	}

	final void hideGuide() {
		// Fresh animation objects are loaded on every call, with new listeners attached; only the
		// background exit animation is started here.
		this.bgExitAnimation = AnimationUtils.loadAnimation(this,
				R.anim.guide_bg_exit_anim);
		this.npcExitAnimation = AnimationUtils.loadAnimation(this,
				R.anim.guide_npc_exit_anim);
		this.bgExitAnimation
				.setAnimationListener(new NoviceTaskHideAndAnimateListener(
						this));
		this.npcExitAnimation
				.setAnimationListener(new NoviceTaskFinishListener(
						this));
		this.guideLayout.startAnimation(this.bgExitAnimation);
	}

	/**
	 * The guide has finished sliding in: the current task is requested.
	 */
	final void onGuideAnimationEnd() {
		this.loadingView.show();
		// Adding only the activity is the same request that page states -1, 0 and 4 use to fetch
		// the current task.
		ActionQueue.getInstance().add(MainNoviceTaskActivity.this);
	}

	@Override
	public final void onTaskFailed() {
		// pageState is left unchanged, so the next page press repeats the action that failed.
		this.loadingView.hide();
		this.pageButton.setEnabled(true);
	}

	@Override
	public final void onTask(final NoviceTaskStep noviceTaskStep) {
		this.currentTask = noviceTaskStep;
		// Starts true and is cleared by any unfinished condition; a task with no conditions
		// therefore counts as done.
		this.allStepsDone = true;

		for (int i = 0; i < noviceTaskStep.conditions.size(); ++i) {
			if (!((NoviceStep) noviceTaskStep.conditions.get(i)).finished) {
				this.allStepsDone = false;
			}
		}
		// The welcome page appears only for step 1 while it is unfinished and welcomeMode is still
		// set. For example, step 1 with an open condition first shows the welcome page with state
		// 0; the next press re-requests the task, and because welcomeMode is now false, the
		// summary follows.
		if (noviceTaskStep.step != 1 || this.allStepsDone
				|| !this.welcomeMode) {
			this.showTaskSummary(noviceTaskStep);
		} else {
			this.titleText.setText(R.string.welcome);
			this.contentText.setText(R.string.guide_welcome);
			this.pageButton.setText(R.string.NextPage);
			this.welcomeMode = false;
			// State 0 makes the next page press request the task again instead of showing details.
			this.pageState = 0;
		}
		this.loadingView.hide();
		this.pageButton.setEnabled(true);
	}

	@Override
	public final void onNoviceRewardClaimed() {
		// Logs an event named after the step, for example task_guide_3 for step 3.
		EventTracker.logEvent(this, String.format("task_guide_%d",
				new Object[] { this.currentTask.step }), "finished");
		final NoviceTaskStep currentTask = this.currentTask;
		this.contentParams = null;
		this.contentParams = new RelativeLayout.LayoutParams(-1, -1);
		this.finishedView = null;
		this.finishedView = this.getLayoutInflater().inflate(
				R.layout.task_finished_view, null);
		ScreenAdapter.scaleGroup((ViewGroup) this.finishedView);
		TextView finishedTitle = (TextView) this.finishedView.findViewById(R.id.finishedTV);
		finishedTitle.setText(new StringBuilder(
						String.valueOf(this.getString(R.string.bottom_bar_quest)))
						.append(" ").append(currentTask.step).append(":")
						.append(currentTask.title).toString());
		finishedTitle.setTypeface(typeface);
		((TextView) this.finishedView.findViewById(R.id.descriptionTV))
				.setText(currentTask.effect);
		((GridViewInScrollView) this.finishedView.findViewById(R.id.reward_list))
				.setAdapter(new ResourceAdapter(this,
						buildRewardMap(currentTask)));

		// The soldier and item lists are filled only when the task rewards any; otherwise the
		// layout's views stay without an adapter.
		if (currentTask.rewards.soldiers.size() > 0) {
			((GridViewInScrollView) this.finishedView.findViewById(R.id.soilder_gv))
					.setAdapter(new SoldierListAdapter(this,
							currentTask.rewards.soldiers));
		}

		if (currentTask.rewards.items.size() > 0) {
			((ListViewInScrollView) this.finishedView.findViewById(R.id.novice_item_lv))
					.setAdapter(new ItemListAdapter(this,
							currentTask.rewards.items));
		}

		// The sound plays only when the sound_effect_on preference is true; it counts as true when
		// unset.
		if (AppUtils.getPrefs().getBoolean("sound_effect_on",true)){
			org.cocos2d.g.a.a().b(this);
		}
		this.guideLayout.addView(this.finishedView, this.contentParams);

		// The state moves to 4 unless it is already 5, which is the final closing page.
		if (this.pageState != 5) {
			this.pageState = 4;
		}

		this.pageButton.setText(R.string.NextPage);
		this.pageButton.setEnabled(true);
		this.loadingView.hide();
		this.pageButton.setEnabled(true);
		// Step 16 is rewritten to -2, which page state 4 treats as the last task: the next press
		// shows the congratulation text instead of requesting another task.
		if (this.currentTask.step == 16) {
			this.currentTask.step = -2;
		}

	}

	@Override
	public final void onNoviceRewardClaimFailed() {
		// pageState stays at 3, so pressing the page button again retries the claim.
		this.loadingView.hide();
		this.pageButton.setEnabled(true);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back plays the exit animation through hideGuide instead of
		// finishing at once.
		hideGuide();
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.bt_guide_close:
			// Disabling the close button stops repeated taps from restarting the exit animation.
			closeButton.setEnabled(false);
			hideGuide();
			break;
		case R.id.bt_page:
			// The button stays disabled until a reply callback or the new page re-enables it.
			this.pageButton.setEnabled(false);
			// Every page change clears the panel but puts back the loading view and both buttons.
			// The title and content texts are dropped here and are only re-added on the final page
			// in state 4.
			this.guideLayout.removeAllViews();
			this.guideLayout.addView(this.loadingView);
			this.guideLayout.addView(this.pageButton);
			this.guideLayout.addView(this.closeButton);
			switch (this.pageState) {
			case -1:
			case 0:
				ActionQueue.getInstance().add(MainNoviceTaskActivity.this);
				this.loadingView.show();
				break;
			case 2:
				final NoviceTaskStep task = this.currentTask;
				// Guide hints are shown only while the task still has unfinished conditions.
				if (task != null && !this.allStepsDone) {
					final ArrayList buildingTypes = task.clickBuildingTypes;
					// Steps 1, 2, 3, 5 and 6 place arrows on the task's buildings, step 4 sends
					// message 20 to the main game handler, and any other step adds no hint.
					switch (task.step) {
					case 1:
					case 2:
					case 3:
					case 5:
					case 6:
						// show a guide arrow on each building of the task
						for (int i = 0; i < buildingTypes.size(); ++i) {
							final BuildingType buildingType = (BuildingType) buildingTypes.get(i);
							// The arrow value defaults to 304 and is picked from the building's
							// entry in the lookup table. For example, FARM maps to 10 and gives
							// 308, LUMBERMILL maps to 7 and gives 305, and a type whose entry
							// matches no case keeps 304.
							int n = 304;
							switch (buildTypeOrdinals()[buildingType.ordinal()]) {
							case 7:
								n = 305;
								break;
							case 10:
								n = 308;
								break;
							case 9:
								n = 306;
								break;
							case 8:
								n = 307;
								break;
							case 2:
							case 6:
								n = 304;
								break;
							}
							CityMapLayer.getInstance().showGuideArrow((BuildingType) buildingTypes.get(i),n);
						}
						break;
					case 4:
						MainGameActivity.getInstance().handler.sendEmptyMessage(20);
						break;

					}

				}

				this.contentParams = null;
				this.contentParams = new RelativeLayout.LayoutParams(-1, -1);
				this.questView = null;
				this.questView = this.getLayoutInflater().inflate(
						R.layout.task_quest_view, null);
				ScreenAdapter.scaleGroup((ViewGroup) this.questView);
				((TextView) this.questView.findViewById(R.id.taskTitleTV))
						.setText(new StringBuilder(
								String.valueOf(this.getString(R.string.bottom_bar_quest)))
								.append(" ").append(task.step).append(":")
								.append(task.title).toString());
				(
						(TextView) this.questView.findViewById(
								R.id.taskTitleTV)).setTypeface(this.typeface);
				this.noviceTitleView = (TextView) this.questView.findViewById(
						R.id.novice_title);
				this.noviceRewardView = (TextView) this.questView.findViewById(
						R.id.novice_reward);
				this.noviceTipView = (TextView) this.questView.findViewById(
						R.id.novice_tip);
				this.noviceTitleView.setTypeface(this.typeface);
				this.noviceRewardView.setTypeface(this.typeface);
				this.noviceTipView.setTypeface(this.typeface);
				((ListViewInScrollView) this.questView.findViewById(R.id.novice_dec_list))
						.setAdapter(new NoviceTaskAdapter(this,
								task.conditions, (byte) 0));
				((GridViewInScrollView) this.questView.findViewById(
						R.id.novice_gv)).setAdapter(new ResourceAdapter(
						this, buildRewardMap(task)));
				if (task.rewards.soldiers.size() > 0) {
					((GridViewInScrollView) this.questView.findViewById(
							R.id.soilder_gv)).setAdapter(new SoldierListAdapter(
									this, task.rewards.soldiers));
				}
				if (task.rewards.items.size() > 0) {
					((ListViewInScrollView) this.questView.findViewById(
							R.id.novice_item_lv)).setAdapter(new ItemListAdapter(
									this, task.rewards.items));
				}
				final ListViewInScrollView listViewInScrollView = (ListViewInScrollView) this.questView
						.findViewById(
								R.id.novice_tip_lv);
				ArrayList<String> list = new ArrayList<String>();

				// The tips are copied into a typed String list for NoviceTaskAdapter.
				for (int j = 0; j < task.tips.size(); ++j) {
					list.add((String) task.tips.get(j));
				}

				listViewInScrollView.setAdapter(new NoviceTaskAdapter(
						this, list));
				this.guideLayout.addView(this.questView, this.contentParams);
				// From state 3, the next press either claims the reward or returns to the summary,
				// depending on allStepsDone.
				this.pageState = 3;

				// The label matches what state 3 will do: claim the reward when all conditions are
				// done, otherwise go back to the previous page.
				if (this.allStepsDone) {
					this.pageButton.setText(R.string.get_reward);

				} else {
					this.pageButton.setText(R.string.PrePage);
				}

				this.pageButton.setEnabled(true);
				this.closeButton.setEnabled(true);
				break;
			case 3:
				if (this.allStepsDone) {
					// The reward claim is queued with the task's step number; the loading view
					// stays until onNoviceRewardClaimed or onNoviceRewardClaimFailed hides it.
					ActionQueue.getInstance().add(this.currentTask.step,this);
					this.loadingView.show();
					this.pageButton.setEnabled(false);
				} else {
					showTaskSummary(this.currentTask);
				}
				break;
			case 4:
				// -2 is the value onNoviceRewardClaimed sets after step 16.
				if (this.currentTask.step != -2) {
					ActionQueue.getInstance().add(MainNoviceTaskActivity.this);
					this.loadingView.show();
				} else {
					this.titleText.setText(R.string.congratulations);
					this.contentText.setText(R.string.guide_done);
					this.pageButton.setText(R.string.close);
					this.pageButton.setEnabled(true);
					// Both texts are re-added because the page change at the top of this case
					// removed them from guideLayout.
					this.guideLayout.addView(this.titleText);
					this.guideLayout.addView(this.contentText);
					this.pageState = 5;
				}
				break;
			case 5:
				hideGuide();
				// After the guide starts hiding, the current city's novice step is set to -1.
				SessionState.getInstance().currentCity.setNoviceStep(-1);
				break;
			}
			break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.novicetask_layout);
		// A missing "welcome" extra defaults to false, so the welcome page is skipped.
		this.welcomeMode = this.getIntent().getBooleanExtra("welcome", false);
		org.cocos2d.g.a.a().a(this);
		final ViewGroup mainLayout = (ViewGroup) this
				.findViewById(R.id.mainLayout);
		ScreenAdapter.scaleGroup(mainLayout);
		mainLayout.setOnClickListener(new NoviceTaskClickListener(this));
		this.guideLayout = (RelativeLayout) this.findViewById(R.id.rl_bg_guide);
		// A null listener still makes the panel clickable, so taps on the panel are consumed and
		// don't reach mainLayout's listener.
		this.guideLayout.setOnClickListener(null);
		this.npcImage = (ImageView) this.findViewById(R.id.iv_guide_npc);
		(this.closeButton = (Button) this.findViewById(R.id.bt_guide_close))
				.setOnClickListener(this);
		this.titleText = (TextView) this.findViewById(R.id.tv_guide_title);
		this.contentText = (TextView) this.findViewById(R.id.tv_guide_content);
		(this.pageButton = (Button) this.findViewById(R.id.bt_page))
				.setOnClickListener(this);
		this.loadingView = ((LoadingView) this.findViewById(R.id.loadingView));
		this.contentText.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		this.typeface = ScreenAdapter
				.loadFont("Georgia Bold.ttf");
		this.contentText.setTypeface(this.typeface);
		this.titleText.setTypeface(this.typeface);
		// The texts start empty until onTask fills them.
		this.titleText.setText("");
		this.contentText.setText("");
		this.pageButton.setTypeface(this.typeface);
		this.bgEnterAnimation = AnimationUtils.loadAnimation(this,
				R.anim.guide_bg_anim);
		this.npcEnterAnimation = AnimationUtils.loadAnimation(this,
				R.anim.guide_npc_anim);
		this.bgEndAnimation = AnimationUtils.loadAnimation(this,
				R.anim.guide_bg_anim_end);
		this.bgEndAnimation2 = AnimationUtils.loadAnimation(this,
				R.anim.guide_bg_anim_end2);
		// Each of the four entry and end animations gets its own listener from this package.
		this.bgEnterAnimation
				.setAnimationListener(new NoviceTaskSlideInListener(
						this));
		this.npcEnterAnimation
				.setAnimationListener(new NoviceTaskShowThenAnimateListener(
						this));
		this.bgEndAnimation
				.setAnimationListener(new NoviceTaskChainAnimationListener(
						this));
		this.bgEndAnimation2
				.setAnimationListener(new NoviceTaskAnimationEndListener(
						this));
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.npcImage
				.getLayoutParams();
		// The 85-unit bottom margin is scaled by the screen's Y factor and truncated; for example,
		// a factor of 1.5 gives 127.
		layoutParams.bottomMargin = (int) (ScreenAdapter.getScaleY() * 85.0);
		this.npcImage.setLayoutParams(layoutParams);
		this.npcImage.setVisibility(View.VISIBLE);
		// Only the NPC entry animation is started here; the background animations have listeners
		// attached but are not started in this method.
		this.npcImage.startAnimation(this.npcEnterAnimation);
	}

	// Lazily built lookup table from building type ordinals to switch cases.
	private static int[] buildTypeOrdinals() {
		// The table is built once, then reused from the static field.
		final int[] buildTypeOrdinals = MainNoviceTaskActivity.buildTypeOrdinals;
		if (buildTypeOrdinals != null) {
			return buildTypeOrdinals;
		}
		// Slots that are never assigned stay 0, which matches no case in the onClick switch, so
		// those buildings keep the default arrow value.
		final int[] buildTypeOrdinals2 = new int[BuildingType.values().length];
		// Each assignment sits in its own try block, so a constant missing from BuildingType at
		// runtime leaves only its own slot at 0 instead of aborting the whole table.
		try {
			buildTypeOrdinals2[BuildingType.ACADEMY.ordinal()] = 11;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			buildTypeOrdinals2[BuildingType.BARRACKS.ordinal()] = 12;
		} catch (NoSuchFieldError noSuchFieldError2) {
		}
		try {
			buildTypeOrdinals2[BuildingType.CASTLE.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError3) {
		}
		try {
			buildTypeOrdinals2[BuildingType.CHURCH.ordinal()] = 5;
		} catch (NoSuchFieldError noSuchFieldError4) {
		}
		try {
			buildTypeOrdinals2[BuildingType.CITY_WALLS.ordinal()] = 14;
		} catch (NoSuchFieldError noSuchFieldError5) {
		}
		try {
			buildTypeOrdinals2[BuildingType.CityWallsRepair.ordinal()] = 17;
		} catch (NoSuchFieldError noSuchFieldError6) {
		}
		try {
			buildTypeOrdinals2[BuildingType.DWELLING.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError7) {
		}
		try {
			buildTypeOrdinals2[BuildingType.EMBASSY.ordinal()] = 4;
		} catch (NoSuchFieldError noSuchFieldError8) {
		}
		try {
			buildTypeOrdinals2[BuildingType.FARM.ordinal()] = 10;
		} catch (NoSuchFieldError noSuchFieldError9) {
		}
		try {
			buildTypeOrdinals2[BuildingType.IRONMINE.ordinal()] = 9;
		} catch (NoSuchFieldError noSuchFieldError10) {
		}
		try {
			buildTypeOrdinals2[BuildingType.KNIGHT_COLLEGE.ordinal()] = 13;
		} catch (NoSuchFieldError noSuchFieldError11) {
		}
		try {
			buildTypeOrdinals2[BuildingType.LUMBERMILL.ordinal()] = 7;
		} catch (NoSuchFieldError noSuchFieldError12) {
		}
		try {
			buildTypeOrdinals2[BuildingType.MARKET.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError13) {
		}
		try {
			buildTypeOrdinals2[BuildingType.Overview.ordinal()] = 19;
		} catch (NoSuchFieldError noSuchFieldError14) {
		}
		try {
			buildTypeOrdinals2[BuildingType.QUARRY.ordinal()] = 8;
		} catch (NoSuchFieldError noSuchFieldError15) {
		}
		try {
			buildTypeOrdinals2[BuildingType.RALLY_POINT.ordinal()] = 15;
		} catch (NoSuchFieldError noSuchFieldError16) {
		}
		try {
			buildTypeOrdinals2[BuildingType.Territory.ordinal()] = 18;
		} catch (NoSuchFieldError noSuchFieldError17) {
		}
		try {
			buildTypeOrdinals2[BuildingType.WAREHOUSE.ordinal()] = 6;
		} catch (NoSuchFieldError noSuchFieldError18) {
		}
		try {
			buildTypeOrdinals2[BuildingType.WISHING_WELL.ordinal()] = 16;
		} catch (NoSuchFieldError noSuchFieldError19) {
		}
		MainNoviceTaskActivity.buildTypeOrdinals = buildTypeOrdinals2;
		return MainNoviceTaskActivity.buildTypeOrdinals;
	}
}
