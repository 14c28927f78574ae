/*
 * Shows the senate screen for the player's capital territory: its stage, countdown, any war
 * declaration and any live battle with both alliances' power. refreshCapital takes the territory
 * from SessionState, subscribes to its "capital_duration" event and renders it with updateView,
 * and events are moved onto the UI thread. pollCapital and onResume queue a fresh request for the
 * territory through ActionQueue with this activity as listener, and a reply through onList runs
 * refreshCapital again. Buttons open the declare, battle, reinforce and help screens.
 */
package com.minelor.kings_empire.activity.capital;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.activity.map.MapTargetInfoActivity;
import com.minelor.kings_empire.activity.map.TargetAction;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ListResetListener;
import com.minelor.kings_empire.c.territory.Battle;
import com.minelor.kings_empire.c.territory.CapitalStage;
import com.minelor.kings_empire.c.territory.DeclareWar;
import com.minelor.kings_empire.c.territory.Territory;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.map.MapTile;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class SenateActivity extends BaseActivity
	implements View.OnClickListener, ListResetListener, EventListener
{
	/**
	 * Stage title and countdown text, filled in every stage by updateView.
	 */
	private TextView stateTitle;
	private TextView timeText;
	
	private Button backButton;
	private Button declareButton;
	private Button helpButton;
	
	/**
	 * Declaration section, shown only in the declare stage when a DeclareWar exists.
	 */
	private RelativeLayout declareLayout;
	private TextView beginTimeText;
	private TextView endTimeText;
	private TextView durationText;
	private TextView gemCountText;
	private TextView ownAllianceText;
	private TextView defenderAllianceText;
	
	/**
	 * Battle section, shown only in the battle stage when the capital has a Battle.
	 */
	private RelativeLayout battleLayout;
	private TextView attackAllianceText;
	private TextView defendAllianceText;
	private TextView attackCountText;
	private TextView defendCountText;
	private ProgressBar battleProgress;
	
	private Button attackerButton;
	private Button defendButton;
	private Button reinforceButton;
	
	/**
	 * Territory this activity listens to; null before the first refresh, after pollCapital hands
	 * off a request and after onDestroy, so each use checks it first.
	 */
	Territory stage;
	/**
	 * Counts pollCapital calls made during the battle stage; starting from 0 the post-increment
	 * tests the old value, so calls 1, 31, 61 and so on refresh.
	 */
	int actionCounter = 0;
	
	// Re-requests the capital once its countdown ends; during battle only on every 30th tick.
	static void pollCapital(SenateActivity activity)
	{
		if (activity.stage != null)
		{
			// A duration of 0 means the countdown has ended, which forces a refresh in every
			// stage, battle included.
			boolean finished = activity.stage.getDuration() == 0;
			boolean refresh;
			if (!finished && activity.stage.getStage() == CapitalStage.CapitalStageBattle)
			{
				refresh = activity.actionCounter++ % 30 == 0;
			}
			else
			{
				refresh = finished;
			}
			// Clearing stage after queueing makes later polls do nothing until onList delivers a
			// reply and refreshCapital subscribes again; removing the listener first stops
			// duration events from the old territory.
			if (refresh && activity.stage != null)
			{
				ActionQueue.getInstance().add(activity.stage.type, activity);
				activity.stage.removeListener(activity);
				activity.stage = null;
			}
		}
	}
	
	/**
	 * Unsubscribes from any previous territory before taking the current one from SessionState, so
	 * the activity is never registered twice; if SessionState has none, stage stays null and the
	 * views keep their last contents.
	 */
	private void refreshCapital()
	{
		if (this.stage != null)
		{
			this.stage.removeListener(this);
			this.stage = null;
		}
		
		this.stage = SessionState.getInstance().playerData;
		if (this.stage != null)
		{
			this.stage.addListener(this, "capital_duration");
			
			updateView();
		}
	}
	
	/**
	 * Sets section visibility and the time colour per stage, then the title and countdown; does
	 * nothing while stage is null. The unknown stage only recolours the time and leaves visibility
	 * as it was.
	 */
	final void updateView()
	{
		if (this.stage != null)
		{
			switch (this.stage.getStage())
			{
			case CapitalStageUnknown:
				this.timeText.setTextColor(getResources().getColor(R.color.color_brown));
				break;
			case CapitalStageProtect:
				this.declareLayout.setVisibility(View.INVISIBLE);
				this.declareButton.setVisibility(View.INVISIBLE);
				this.timeText.setTextColor(getResources().getColor(R.color.green_normal));
				this.battleLayout.setVisibility(View.GONE);
				break;
			case CapitalStagePeace:
				this.declareLayout.setVisibility(View.INVISIBLE);
				this.declareButton.setVisibility(View.VISIBLE);
				this.timeText.setTextColor(getResources().getColor(R.color.color_brown));
				this.battleLayout.setVisibility(View.GONE);
				break;
			case CapitalStageDeclare:
				this.timeText.setTextColor(getResources().getColor(R.color.red));
				// Declaration details come from SessionState's player data rather than from stage;
				// with no declaration the declare section keeps its earlier visibility.
				DeclareWar declare = SessionState.getInstance().playerData.getDeclare();
				if (declare != null)
				{
					this.declareButton.setVisibility(View.VISIBLE);
					this.declareLayout.setVisibility(View.VISIBLE);
					this.beginTimeText.setText(AppUtils.formatDateTime(declare.getDeclareTime()));
					this.endTimeText.setText(AppUtils.formatDateTime(declare.getBattleTime()));
					this.durationText.setText(AppUtils.formatClock(declare.getDuration(), true));
					this.gemCountText.setText(String.valueOf(declare.getCost()));
					this.ownAllianceText.setText(declare.getAttackerAllianceName());
					this.defenderAllianceText.setText(declare.getDefenderAllianceName());
				}
				this.battleLayout.setVisibility(View.GONE);
				break;
			case CapitalStageBattle:
				Territory capital = SessionState.getInstance().playerData;
				if (capital != null)
				{
					Battle battle = capital.getBattle();
					if (battle != null)
					{
						this.battleLayout.setVisibility(View.VISIBLE);
						this.attackAllianceText.setText(battle.getAttackerAllianceName());
						this.defendAllianceText.setText(battle.getDefenderAllianceName());
						this.attackCountText.setText(String.valueOf(battle.getAttackerAlliancePower()));
						this.defendCountText.setText(String.valueOf(battle.getDefenderAlliancePower()));
						
						// Adding 1 to the total and to the attacker's power avoids division by
						// zero and yields the attacker's integer percentage: 30 against 69 gives
						// 31*100/100 = 31, and 0 against 0 gives 100.
						long total = battle.getAttackerAlliancePower() + battle.getDefenderAlliancePower() + 1L;
						int progress = (int) ((battle.getAttackerAlliancePower() + 1L) * 100L / total);
						this.battleProgress.setProgress(progress);
					}
				}
				this.declareButton.setVisibility(View.INVISIBLE);
				this.declareLayout.setVisibility(View.INVISIBLE);
				this.timeText.setTextColor(getResources().getColor(R.color.red));
				
				// Reinforcing is offered only when getLevel() is above 0 and equals the battle's
				// attacker or defender alliance id; otherwise the button is hidden and disabled.
				if (PlayerAccount.getCurrent().getLevel() > 0 && this.stage.getBattle() != null && (this.stage.getBattle().getAttackerAllianceId() == PlayerAccount.getCurrent().getLevel() || this.stage.getBattle().getDefenderAllianceId() == PlayerAccount.getCurrent().getLevel()))
				{
					this.reinforceButton.setVisibility(View.VISIBLE);
					this.reinforceButton.setEnabled(true);
				}
				else
				{
					this.reinforceButton.setVisibility(View.GONE);
					this.reinforceButton.setEnabled(false);
				}
				break;
			}
			
			// The title is the string resource named after the stage's numeric value, so a value
			// of 3 looks up "stage_3"; formatDuration turns the remaining duration into the
			// countdown text.
			String title = AppUtils.getStringByName(String.format("stage_%d", new Object[] { Integer.valueOf(this.stage.getStage().getValue()) }));
			String time = AppUtils.formatDuration(this.stage.getDuration());
			
			this.stateTitle.setText(title);
			this.timeText.setText(time);
		}
	}
	
	/**
	 * Does nothing; the screen is refreshed through onList and the duration event instead.
	 */
	@Override
	public final void onReset()
	{
	}
	
	@Override
	public final void onEvent(String event)
	{
		// Views may only be touched on the UI thread, so the "capital_duration" event is handed to
		// a SenateRunnable through runOnUiThread; other event names are ignored.
		if (event.equals("capital_duration"))
		{
			runOnUiThread(new SenateRunnable(this));
		}
	}
	
	@Override
	public final void onList(ArrayList list)
	{
		// Only a reply list with exactly one element triggers a refresh, and null, empty or longer
		// lists are ignored; the list's contents are not read, since refreshCapital takes the data
		// from SessionState.
		if ((list != null) && (list.size() == 1))
		{
			refreshCapital();
		}
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.common_view_back_btn:
			ScreenAdapter.finishWithPushUp(this);
			break;
		case R.id.button_declare:
			// Declaring needs getLevel() above 0 and a loaded territory, whose type is passed as
			// "capital_id"; with a level of 0 or below a prompt appears instead.
			if (PlayerAccount.getCurrent().getLevel() > 0)
			{
				if (this.stage != null)
				{
					Intent intent = new Intent();
					intent.setClass(this, DeclareActivity.class);
					intent.putExtra("capital_id", this.stage.type);
					startActivity(intent);
					overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				}
			}
			else
			{
				CustomDialog.createPromptDialog(this, getString(R.string.oops), getString(R.string.need_alliance)).show();
			}
			break;
		case R.id.button_attacker:
			// Attacker and defender views share CapitalBattleActivity and differ only in the
			// "soilder_type" extra: 1 for the attacker, 2 for the defender.
			Intent atkIntent = new Intent();
			atkIntent.setClass(this, CapitalBattleActivity.class);
			atkIntent.putExtra("soilder_type", 1);
			startActivity(atkIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.button_defend:
			Intent defIntent = new Intent();
			defIntent.setClass(this, CapitalBattleActivity.class);
			defIntent.putExtra("soilder_type", 2);
			startActivity(defIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.button_reinforce:
			if (this.stage == null)
			{
				break;
			}
			// Builds a MapTile from the territory's origin, name and type so MapTargetInfoActivity
			// opens in reinforce mode for this capital; nothing happens while stage is null.
			Intent intent = new Intent(this, MapTargetInfoActivity.class);
			MapTile tile = new MapTile();
			tile.y = (this.stage.getOriginY());
			tile.x = (this.stage.getOriginX());
			tile.name = (this.stage.name);
			tile.id = (this.stage.type);
			tile.country = this.stage;
			intent.putExtra("action_type", TargetAction.RinforceCapital);
			intent.putExtra("come_from", "need_horizontal_anim");
			intent.putExtra("tile", tile);
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.common_view_help_btn:
			Intent help_intent = new Intent();
			help_intent.putExtra("bottom_string", "senate_guide");
			help_intent.setClass(this, GameHelpActivity.class);
			startActivity(help_intent);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle bundle)
	{
		// Every view is bound and all six buttons get this activity as click handler before
		// refreshCapital runs, since refreshCapital calls updateView, which writes to those views.
		super.onCreate(bundle);
		
		setContentView(R.layout.senate_activity);
		
		ViewGroup layout = (ViewGroup) findViewById(R.id.mainLayout);
		ScreenAdapter.scaleGroup(layout);
		
		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		
		this.backButton = (Button) findViewById(R.id.common_view_back_btn);
		this.declareButton = (Button) findViewById(R.id.button_declare);
		this.helpButton = (Button) findViewById(R.id.common_view_help_btn);
		
		this.stateTitle = ((TextView) findViewById(R.id.text_state_title));
		this.timeText = ((TextView) findViewById(R.id.text_time));
		
		this.declareLayout = ((RelativeLayout) findViewById(R.id.relative_layout_declare));
		this.beginTimeText = ((TextView) findViewById(R.id.tv_begin_time));
		this.endTimeText = ((TextView) findViewById(R.id.tv_end_time));
		this.durationText = ((TextView) findViewById(R.id.tv_duration));
		this.gemCountText = ((TextView) findViewById(R.id.tv_gem_count));
		this.ownAllianceText = ((TextView) findViewById(R.id.ownAllianceName));
		this.defenderAllianceText = ((TextView) findViewById(R.id.defenderAllianceName));
		
		this.battleLayout = ((RelativeLayout) findViewById(R.id.battle_capital));
		this.attackAllianceText = ((TextView) findViewById(R.id.battle_attack_alliance));
		this.defendAllianceText = ((TextView) findViewById(R.id.battle_defend_alliance));
		this.attackCountText = ((TextView) findViewById(R.id.battle_attack_count));
		this.defendCountText = ((TextView) findViewById(R.id.battle_defend_count));
		this.attackerButton = ((Button) findViewById(R.id.button_attacker));
		this.defendButton = ((Button) findViewById(R.id.button_defend));
		this.reinforceButton = ((Button) findViewById(R.id.button_reinforce));
		this.battleProgress = ((ProgressBar) findViewById(R.id.battle_seekbar));
		
		TextView textView = (TextView) findViewById(R.id.common_view_tile_textview);
		TextView tv = (TextView) findViewById(R.id.number_of_troops);
		tv.setTypeface(typeface);
		textView.setTypeface(typeface);
		timeText.setTypeface(typeface);
		beginTimeText.setTypeface(typeface);
		endTimeText.setTypeface(typeface);
		durationText.setTypeface(typeface);
		gemCountText.setTypeface(typeface);
		attackAllianceText.setTypeface(typeface);
		defendAllianceText.setTypeface(typeface);
		attackCountText.setTypeface(typeface);
		defendCountText.setTypeface(typeface);
		attackerButton.setTypeface(typeface);
		defendButton.setTypeface(typeface);
		reinforceButton.setTypeface(typeface);
		stateTitle.setTypeface(typeface);
		declareButton.setTypeface(typeface);
		
		this.backButton.setOnClickListener(this);
		this.declareButton.setOnClickListener(this);
		this.helpButton.setOnClickListener(this);
		this.attackerButton.setOnClickListener(this);
		this.defendButton.setOnClickListener(this);
		this.reinforceButton.setOnClickListener(this);
		refreshCapital();
	}
	
	@Override
	protected void onDestroy()
	{
		// Unsubscribing before destruction keeps the territory from holding and notifying a
		// finished activity.
		if (this.stage != null)
		{
			this.stage.removeListener(this);
			this.stage = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		// Queues a fresh request for the subscribed territory so changes made while paused arrive
		// through onList; when stage is null, as after pollCapital has handed off, nothing is
		// queued here.
		if (this.stage != null)
		{
			ActionQueue.getInstance().add(this.stage.type, this);
		}
		
		super.onResume();
	}
}
