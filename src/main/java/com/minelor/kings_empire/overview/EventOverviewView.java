/*
 * Binds one Task to a row and drives its speed-up and cancel actions. setEvents finds the matching
 * building, soldier or skill in the current city by cityType and fills title, text, icon and
 * button visibility. It also registers the row on the task, so onEvent posts to EventTimeHandler,
 * which redraws the remaining time. A speed-up tap goes to SpeedUpClickListener, whose dialog
 * confirms through ActionClickListener into performSpeedUp, which reads the gem amount from
 * speedUpDialog and queues the request on ActionQueue. Cancel goes through CancelClickListener and
 * ConfirmClickListener, which share tipsDialog with the attack prompt, and tower and item tasks
 * need setEquiment or setItem to run before setEvents.
 */
package com.minelor.kings_empire.overview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.BuildingDialog;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.b.constant.ActionType;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.b.constant.SkillCategory;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.city.Tower;
import com.minelor.kings_empire.model.event.Task;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.model.train.Skill;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ConnectionListener;
import com.minelor.kings_empire.bind.callback.EmptyMarkerListener;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.bind.callback.ReadWriteListener;
import com.minelor.kings_empire.bind.callback.ShowCloseListener;
import com.minelor.kings_empire.bind.callback.ShowHideListener;
import com.minelor.kings_empire.bind.callback.SimpleEventListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the events overview, showing a single Task with speed-up and cancel buttons. Of the
 * many listener methods, only onTowerSpeedUpFailed, onRecruitEventChangeFailed,
 * onRecruitEventChanged, onEvent and the download callbacks do any work.
 */
public final class EventOverviewView extends RelativeLayout implements ShowHideListener, MenuOpenListener, SimpleEventListener, EmptyMarkerListener, ShowCloseListener, ReadWriteListener, ConnectionListener, EventListener, DownloadListener {
	/**
	 * Must be an Activity: didFinishedDownImage casts it to post the icon change to the UI thread.
	 */
	Context context;

	/**
	 * Package-visible so IconUpdateRunnable can set downloaded drawables on it.
	 */
	ImageView icon;
	private TextView title;
	private TextView content;

	/**
	 * Package-visible so EventTimeHandler can rewrite it as the duration changes.
	 */
	TextView timeLeft;
	private Button cancelButton;
	private Button speedUpButton;
	private LoadingView loadingView;

	/**
	 * skill, train and building are found by setEvents and cleared on each rebind; tower and item
	 * come from setEquiment and setItem.
	 */
	public Skill skill;
	public SoldierInfo train;
	public Tower tower;
	public Task event;
	public Building building;
	public Item item;

	/**
	 * Built lazily and reused by SpeedUpClickListener; performSpeedUp reads its gem amount, then
	 * dismisses it and sets the field to null, except on the attack path.
	 */
	BuildingDialog speedUpDialog;
	/**
	 * Holds whichever prompt opened last: the cancel confirmation or the attack-return question.
	 */
	CustomDialog tipsDialog;
	/**
	 * Set when a train, skill or item image download starts, cleared by didFinishedDownImage and
	 * reset by each setEvents.
	 */
	private boolean imageRequested = false;
	/**
	 * Handler() binds to the looper of the thread that constructs the view, so onEvent's refreshes
	 * run on that thread.
	 */
	private Handler handler = new EventTimeHandler(this);
	View.OnClickListener clickListener = new ActionClickListener(this);

	public EventOverviewView(Context contect) {
		super(contect);
		context = contect;
		// Inflating with this as root attaches the layout to the view and returns this view, so
		// group and this are the same object.
		ViewGroup group = (ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.events_ov_list_item, this);
		ScreenAdapter.scaleGroup(group);
		icon = (ImageView) group.findViewById(R.id.ov_events_icon_imgview);
		title = (TextView) group.findViewById(R.id.ov_events_title_textview);
		content = (TextView) group
				.findViewById(R.id.ov_events_content_textview);
		timeLeft = (TextView) group
				.findViewById(R.id.ov_events_left_time_textview);
		cancelButton = (Button) group.findViewById(R.id.ov_events_cancel_btn);
		speedUpButton = (Button) group.findViewById(R.id.ov_events_speedup_btn);
		loadingView = (LoadingView) findViewById(R.id.loadingView);

		cancelButton.setOnClickListener(new CancelClickListener(this));
		speedUpButton.setOnClickListener(new SpeedUpClickListener(this));
		setOnClickListener(new EmptyClickListener(this));

		Typeface fontFace = ScreenAdapter.loadFont("Georgia Bold.ttf");
		title.setTypeface(fontFace);
		content.setTypeface(fontFace);
		timeLeft.setTypeface(fontFace);
		speedUpButton.setTypeface(fontFace);
	}

	/**
	 * Queues the speed-up request for the bound event's type. For building, skill, train, revive
	 * and tower, speedUpDialog must already exist because SpeedUpClickListener creates it. The
	 * matching building, skill, train or tower field must also be bound. The loading view stays up
	 * until onTowerSpeedUpFailed, onRecruitEventChangeFailed or onRecruitEventChanged hides it and
	 * shows the button again.
	 */
	final synchronized void performSpeedUp() {
		// The button goes GONE before the request is queued, so it cannot be tapped again until a
		// callback shows it.
		loadingView.show();
		speedUpButton.setVisibility(View.GONE);

		switch (event.eventType) {
		case unknown:
			break;
		// Building, skill and tower requests use the id of the bound city object, with the gem
		// amount taken from speedUpDialog.
		case building: {
			long buildingId = building.cityId;
			ActionQueue.getInstance().add(buildingId, true,
					speedUpDialog.getGemAmount(), this);
			break;
		}
		case skill: {
			long skillId = skill.cityId;
			// action code 4 speeds the event up with gems
			ActionQueue.getInstance().add(4, skillId,
					(long) speedUpDialog.getGemAmount(),
					(SimpleEventListener) this);
			break;
		}
		case train: {
			// the speed-up request needs the id of the matching train event
			long eventId = -1;
			// Takes the first city event of train type whose cityType equals the soldier's; for
			// example, soldier cityType 7 picks the first train Task with cityType 7. With no
			// match, eventId stays -1 and is sent as is.
			for (Task t : (ArrayList<Task>) SessionState.getInstance().currentCity.events) {
				if (t.cityType == train.cityType
						&& t.eventType == SkillCategory.train) {
					eventId = t.cityId;
					break;
				}
			}
			ActionQueue.getInstance().add(4, eventId,
					(long) speedUpDialog.getGemAmount(),
					(ShowCloseListener) this);
			break;
		}
		case revive: {
			// Revive requests carry the current city's id, not an event or object id.
			int gems = speedUpDialog.getGemAmount();
			ActionQueue.getInstance().add(false, null, gems,
					SessionState.getInstance().currentCity.cityId, this);
			break;
		}

		case tower: {
			long towerId = tower.cityId;
			ActionQueue.getInstance().add(towerId,
					speedUpDialog.getGemAmount(), this);
			break;
		}

		case attack: {
			// The attack return is confirmed in tipsDialog, not speedUpDialog, so that prompt is
			// closed and the method returns before the shared dismiss below.
			long eventId = event.cityId;
			ActionQueue.getInstance().add(eventId, this);
			tipsDialog.dismiss();
			return;
		}

		case item:
		case protection: {
			break;
		}
		}

		// All other cases end here, closing and forgetting the dialog so the next tap builds a new
		// one with a fresh time and title.
		speedUpDialog.dismiss();
		speedUpDialog = null;
	}

	@Override
	public final void onTowerSpeedUpFailed() {
		loadingView.hide();
		speedUpButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onSkillActionDone() {
	}

	@Override
	public final void onSkillActionFailed() {
	}

	@Override
	public final void onTowerSpedUp() {
	}

	@Override
	public final void onBuildingUpgraded() {
	}

	@Override
	public final void onBuildingUpgradeFailed() {
	}

	@Override
	public final void onRecruitEventChangeFailed() {
		loadingView.hide();
		speedUpButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onRecruitEventChanged() {
		loadingView.hide();
		speedUpButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onSoldiersRevived() {
	}

	@Override
	public final void onSoldierReviveFailed() {
	}

	@Override
	public final void onCityLoaded() {
	}

	@Override
	public final void onCityLoadFailed() {
	}

	/**
	 * Fires for the duration key set in setEvents; aKey is not checked, and the message moves the
	 * label update onto the handler's thread.
	 */
	@Override
	public final void onEvent(String aKey) {
		handler.sendEmptyMessage(0);
	}

	/**
	 * Must run before setEvents binds a tower task, because that branch writes the task's id,
	 * type, duration and image URL into this tower.
	 */
	public final void setEquiment(Tower t) {
		if (tower != null) {
			tower = null;
		}

		tower = t;
	}

	/**
	 * Rebinds the row to a new task and fills it by task type; a type whose lookup finds no match
	 * keeps the previous title, text and buttons, with the icon cleared. It shares the view's lock
	 * with performSpeedUp, so a rebind never interleaves with a queued speed-up.
	 */
	public final synchronized void setEvents(Task e) {
		icon.setImageDrawable(null);

		if (event != null) {
			event = null;
		}

		event = e;

		// The skill and the soldier are the shared city objects, so clearing their icons here also
		// clears them for other views and forces a new download on their next bind.
		if (skill != null) {
			skill.icon = null;
			skill = null;
		}

		if (train != null) {
			train.setIcon((Drawable) null);
			train = null;
		}

		if (building != null) {
			building = null;
		}

		imageRequested = false;
		// The listener key combines target type and type flag, for example "event_duration_12_3" for
		// cityType 12 and flag 3.
		event.addListener(this, String.format("%s_%d_%d", "event_duration",
				event.cityType, event.eventType.getFlag()));

		// Shows the starting time at once; later values arrive through onEvent.
		timeLeft.setText(AppUtils.formatClock((int) event.duration, true));
		if (event.eventType == SkillCategory.building) {
			// City wall repair matches no building, so it shows only the event's own text, hides
			// the buttons and leaves the icon cleared.
			if (event.cityType != BuildingType.CityWallsRepair.getValue()) {
				for (Building b : (List<Building>) SessionState.getInstance().currentCity.buildings) {
					if (b.cityType == event.cityType) {
						building = b;
						title.setText(b.getLocalizedName());
						content.setText(event.desc);
						icon.setImageDrawable(b.getDrawable());
						// INVISIBLE keeps the button's space in the row, while GONE, used for rows
						// that never offer the action, removes it.
						speedUpButton
								.setVisibility(event.canSpeed ? View.VISIBLE
										: View.INVISIBLE);
						cancelButton
								.setVisibility(event.canCancel ? View.VISIBLE
										: View.INVISIBLE);
						icon.setOnClickListener(new BuildingInfoClickListener(
								this, b));
						break;
					}
				}
			} else {
				title.setText(event.cityName);
				content.setText(event.desc);
				speedUpButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
			}
		} else if (event.eventType == SkillCategory.train) {
			for (SoldierInfo s : (List<SoldierInfo>) SessionState.getInstance().currentCity.soldiers) {
				if (s.cityType == event.cityType) {
					train = s;

					title.setText(train.cityName);
					content.setText(event.desc);

					icon.setOnClickListener(new TrainInfoClickListener(this, s));

					// A soldier without a cached icon starts a download whose result arrives in
					// didFinishedDownImage; the button setup below still runs.
					if (train.getIcon() == null) {
						if (imageRequested) {
							return;
						}
						new ImageDownloader(train.getImageUrl(), this)
								.download();
						imageRequested = true;
					} else {
						icon.setImageDrawable(train.getIcon());
					}
					speedUpButton.setVisibility(event.canSpeed ? View.VISIBLE
							: View.INVISIBLE);
					cancelButton.setVisibility(event.canCancel ? View.VISIBLE
							: View.INVISIBLE);
					return;
				}
			}

		} else if (event.eventType == SkillCategory.skill) {
			for (Skill s : (List<Skill>) SessionState.getInstance().currentCity.skills) {
				if (s.cityType == event.cityType) {
					skill = s;
					title.setText(skill.cityName);
					content.setText(event.desc);

					icon.setOnClickListener(new SkillInfoClickListener(this, s));
					// The wall repair skill uses a packaged drawable and never downloads.
					if (skill.key.equals("repair_wall")) {
						icon.setImageResource(R.drawable.skill_repair_wall);
					} else {
						if (skill.icon == null) {
							if (imageRequested) {
								return;
							}
							imageRequested = true;
							new ImageDownloader(skill.imageUrl, this)
									.download();
						} else {
							icon.setImageDrawable(skill.icon);
						}
					}

					speedUpButton.setVisibility(event.canSpeed ? View.VISIBLE
							: View.INVISIBLE);
					cancelButton.setVisibility(event.canCancel ? View.VISIBLE
							: View.INVISIBLE);

					return;
				}
			}
		} else if (event.eventType == SkillCategory.tower) {
			// Needs tower from setEquiment; unlike the other branches, this download is not
			// tracked by imageRequested and starts on every bind.
			tower.cityId = event.cityId;
			tower.type = event.towerType;
			tower.setDuration((int) event.duration);
			tower.imageUrl = event.imageUrl;

			speedUpButton.setVisibility(event.canSpeed ? View.VISIBLE
					: View.INVISIBLE);
			cancelButton.setVisibility(event.canCancel ? View.VISIBLE
					: View.INVISIBLE);
			new ImageDownloader(event.imageUrl, this).download();
		} else if (event.eventType == SkillCategory.attack) {
			// Only these three missions can be called back, and only when canCancel is set; the
			// speed-up button is relabeled for the return, and SpeedUpClickListener turns its tap
			// into the return prompt.
			if (event.mission == ActionType.attack_npc
					|| event.mission == ActionType.attack
					|| event.mission == ActionType.attack_village) {
				speedUpButton.setVisibility(event.canCancel ? View.VISIBLE
						: View.INVISIBLE);
				cancelButton.setVisibility(View.GONE);
				speedUpButton.setText(context.getString(R.string.attack_return));

				title.setText(event.cityName);
				content.setText(event.desc);
				icon.setImageDrawable(context.getResources().getDrawable(
						R.drawable.login_start_sword));

			} else {
				// Any other attack mission is shown with both buttons removed.
				speedUpButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				title.setText(event.cityName);
				content.setText(event.desc);
				icon.setImageDrawable(context.getResources().getDrawable(
						R.drawable.login_start_sword));
			}
		} else if (event.eventType == SkillCategory.revive) {
			// Revive rows always offer speed-up, with its label set to the standard text, and
			// never offer cancel.
			speedUpButton.setVisibility(View.VISIBLE);
			speedUpButton.setText(context.getResources().getString(
					R.string.ov_speed_up));
			cancelButton.setVisibility(View.GONE);
			title.setText(event.cityName);
			content.setText(event.desc);
			icon.setImageDrawable(context.getResources().getDrawable(
					R.drawable.building_church0));
		} else if (event.eventType == SkillCategory.protection) {
			// protection events show nothing extra
		} else if (event.eventType == SkillCategory.item) {
			// Needs item from setItem; its cached icon wins, otherwise the task's image URL is
			// downloaded once per bind.
			speedUpButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			title.setText(event.cityName);
			content.setText(event.desc);
			if (item.icon != null) {
				icon.setImageDrawable(item.icon);
			} else if (!imageRequested) {
				imageRequested = true;
				new ImageDownloader(event.imageUrl, this).download();
			}
		}
	}

	/**
	 * Must run before setEvents binds an item task, whose branch reads item.icon.
	 */
	public final void setItem(Item i) {
		if (item != null) {
			item = null;
		}

		item = i;
	}

	@Override
	public final void didFailedDownImage(int aErrorCode) {
	}

	/**
	 * Clears the pending flag, then posts the drawable to the UI thread; aUrl is unused.
	 */
	@Override
	public final void didFinishedDownImage(String aUrl, Drawable aDrawable) {
		imageRequested = false;
		((Activity) context).runOnUiThread(new IconUpdateRunnable(this,
				aDrawable));
	}
}
