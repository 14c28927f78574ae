/*
 * A list row for one researchable skill: the constructor inflates building_academy_list_item into
 * this view, caches its children and gives them a bold font. setSkill binds a Skill only while
 * none is bound. It registers this view on the skill and on its consume object under keys ending
 * in the skill key, fills the texts, sets the icon and calls refresh, which picks the researching
 * or normal frame from the remaining duration. Model changes arrive through onEvent and are posted
 * to the UI thread as Runnables, and downloaded icons reach the handler through
 * didFinishedDownImage. clearSkill drops the same listeners and must run before a different skill
 * can be bound.
 */
package com.minelor.kings_empire.activity.building;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.model.train.Skill;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.SimpleEventListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

public final class AcademyItemView extends RelativeLayout implements
	SimpleEventListener, EventListener, DownloadListener {
    /**
     * Null until setSkill runs and again after clearSkill; keyFor dereferences it, so it must be
     * bound whenever keys are built.
     */
    Skill skill;

    /**
     * Receives the downloaded icon as a Message with what = 1 from didFinishedDownImage.
     */
    private Handler handler = new ImageHandler(this);
    Context context;
    View.OnClickListener stopListener = new PanelActionListener(this);
    /**
     * refresh puts either this listener or speedUpListener on researchButton, depending on whether
     * research time remains.
     */
    View.OnClickListener researchListener = new ShowResearchListener(this);
    View.OnClickListener skipListener = new CancelQueueListener(this);
    View.OnClickListener speedUpListener = new QueueSpeedUpListener(this);
    BuildingDialog adapter;
    /**
     * submitResearch dismisses this dialog without checking it, so it has to be assigned before
     * that call.
     */
    ResearchDialog dialog;
    private GridView consumeGrid;
    ImageView iconView;
    private TextView detailView;
    private TextView durationView;
    TextView levelView;
    private TextView nameView;
    TextView functionNameView;
    private TextView needLevelView;
    Button researchButton;
    LoadingView loadingView;
    private RelativeLayout normalFrame;
    private RelativeLayout researchingFrame;

    public AcademyItemView(Context context) {
	super(context);
	this.context = context;
	// Inflating with this as the root attaches the row layout to this view and returns this view,
	// so scaleGroup scales the whole row.
	ViewGroup group = (ViewGroup) LayoutInflater.from(
		this.context).inflate(R.layout.building_academy_list_item,
		this);
	ScreenAdapter.scaleGroup(group);
	this.loadingView = ((LoadingView) findViewById(R.id.loadingView));
	this.consumeGrid = ((GridView) findViewById(R.id.skill_consum_gv));
	this.durationView = ((TextView) findViewById(R.id.academy_research_duration_tview));
	this.detailView = ((TextView) findViewById(R.id.skill_research_detail_tview));
	this.iconView = ((ImageView) findViewById(R.id.academy_icon_imgview));
	this.levelView = ((TextView) findViewById(R.id.academy_function_level_textview));
	this.nameView = ((TextView) findViewById(R.id.academy_name_textview));
	this.functionNameView = ((TextView) findViewById(R.id.academy_function_name_textview));
	this.needLevelView = ((TextView) findViewById(R.id.academy_need_level_textview));
	this.researchButton = ((Button) findViewById(R.id.academy_research_btn));
	this.normalFrame = ((RelativeLayout) findViewById(R.id.academy_normal_frame));
	this.researchingFrame = ((RelativeLayout) findViewById(R.id.academy_researching_frame));
	Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
	this.levelView.setTypeface(typeface);
	this.nameView.setTypeface(typeface);
	this.functionNameView.setTypeface(typeface);
	this.needLevelView.setTypeface(typeface);
	this.researchButton.setTypeface(typeface);
	this.durationView.setTypeface(typeface);
	this.detailView.setTypeface(typeface);
	this.iconView.setOnClickListener(new ShowSoldierDetailListener(this));
    }

    /**
     * Builds a per-skill listener key: for example, key "skill_level" with skill key "repair_wall"
     * gives "skill_level_repair_wall", so rows for different skills do not share keys.
     */
    private String keyFor(String key) {
	return String.format("%s_%s", new Object[] {
                key, this.skill.key });
    }

    // Shows the loading state, closes the dialog and sends the research request.
    static void submitResearch(AcademyItemView view) {
	// The button stays hidden until onSkillActionDone or onSkillActionFailed in this class shows it
	// again and hides the loading view.
	view.loadingView.show();
	view.researchButton.setVisibility(View.GONE);
	view.dialog.dismiss();
	ActionQueue.getInstance().enqueue(6, view.skill.cityId, 0L, view);
    }

    /**
     * Any duration above zero shows the researching frame with the effect text, a clock built from
     * the duration and a speed-up button. Zero or less shows the normal frame with the cost grid
     * and the research button.
     */
    final void refresh() {
	if (this.skill.duration > 0L) {
	    this.normalFrame.setVisibility(View.GONE);
	    this.researchingFrame.setVisibility(View.VISIBLE);
	    this.detailView.setText(this.skill.effective);
	    // The long duration is narrowed to int before formatClock turns it into a clock string.
	    this.durationView.setText(AppUtils.formatClock(
		    (int) this.skill.duration, true));
	    this.researchButton.setText(this.context.getResources()
		    .getString(R.string.ov_speed_up));
	    this.researchButton.setOnClickListener(this.speedUpListener);
	    return;
	}
	this.normalFrame.setVisibility(View.VISIBLE);
	this.researchingFrame.setVisibility(View.GONE);
	// The old children and adapter are removed before a new ResourceAdapter for the current
	// consume is set, so entries from an earlier cost do not remain in the grid.
	this.consumeGrid.removeAllViewsInLayout();
	this.consumeGrid.setAdapter(null);
	this.consumeGrid.setAdapter(new ResourceAdapter(this.context,
		this.skill.consume));
	// This runs after the grid is filled, so a blocking message can still hide the grid and
	// disable the button inside the normal frame.
	refreshConsume();
	this.researchButton.setText(this.context.getResources().getString(
		R.string.research));
	this.researchButton.setOnClickListener(this.researchListener);
    }

    /**
     * A non-empty consume message blocks research: the message replaces the cost grid and the
     * button is disabled. A null or empty message clears the text, shows the grid and enables the
     * button.
     */
    final void refreshConsume() {
	if ((this.skill.consume.getMessage() != null)
		&& (this.skill.consume.getMessage().length() > 0)) {
	    this.needLevelView.setText(this.skill.consume.getMessage());
	    this.consumeGrid.setVisibility(View.GONE);
	    this.researchButton.setEnabled(false);
	    return;
	}

	this.needLevelView.setText("");
	this.consumeGrid.setVisibility(View.VISIBLE);
	this.researchButton.setEnabled(true);
    }

    /**
     * Removes the four keys that setSkill registered; does nothing when no skill is bound.
     */
    public final void clearSkill() {
	if (skill != null) {
	    skill.removeKey(this, keyFor("skill_level"));
	    skill.removeKey(this, keyFor("skill_duration"));
	    skill.consume.removeKey(this, keyFor("consume_message"));
	    skill.removeKey(this, keyFor("skill_effective"));
	    // The skill is cleared only after the removals, because keyFor reads skill.key to rebuild
	    // each key.
	    skill = null;
	}
    }

    @Override
    public final void onEvent(String key) {
	if (key.equals(keyFor("consume_message"))) {
	    RefreshBuildingRunnable runnable = new RefreshBuildingRunnable(this);
	    AppUtils.currentActivity.runOnUiThread(runnable);
	    return;
	}
	if (key.equals(keyFor("skill_duration"))) {
	    RefreshPanelRunnable runnable = new RefreshPanelRunnable(this);
	    AppUtils.currentActivity.runOnUiThread(runnable);
	    return;
	}
	if (key.equals(keyFor("skill_level"))) {
	    UpdateCountRunnable runnable = new UpdateCountRunnable(this);
	    AppUtils.currentActivity.runOnUiThread(runnable);
	    return;
	}
	if (key.equals(keyFor("skill_effective"))) {
	    UpdateTextRunnable runnable = new UpdateTextRunnable(this);
	    AppUtils.currentActivity.runOnUiThread(runnable);
	    return;
	}
    }

    @Override
    public final void onSkillActionDone() {
	this.loadingView.hide();
	// Both callbacks undo the loading state set by submitResearch.
	researchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSkillActionFailed() {
	this.loadingView.hide();
	researchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void didFailedDownImage(int code) {
    }

    @Override
    public final void didFinishedDownImage(String url, Drawable icon) {
	// Results for any URL other than the bound skill's imageUrl, or with no skill bound (cleared
	// while the download ran), are ignored. The icon is stored on the skill so a later setSkill
	// skips the download. The drawable goes to the handler as what = 1.
	final Skill current = skill;
	if (current != null && url.equals(current.imageUrl)) {
	    current.icon = icon;
	    Message msg = new Message();
	    msg.obj = icon;
	    msg.what = 1;
	    handler.sendMessage(msg);
	}
    }

    /**
     * A second call while a skill is bound returns with no effect, so switching skills needs
     * clearSkill first.
     */
    public final void setSkill(Skill newSkill) {
	if (this.skill != null) {
	    return;
	}
	this.skill = newSkill;
	// Three keys go on the skill itself and consume_message goes on its consume object, matching
	// the removals in clearSkill.
	this.skill.addListener(this, keyFor("skill_level"));
	this.skill.addListener(this, keyFor("skill_duration"));
	this.skill.consume.addListener(this, keyFor("consume_message"));
	this.skill.addListener(this, keyFor("skill_effective"));
	this.nameView.setText(this.skill.cityName);
	// Shows the level string resource, a space and the number; for example, level 3 gives that
	// text followed by " 3".
	this.levelView.setText(this.context.getResources().getString(
		R.string.level)
		+ " " + String.valueOf(this.skill.level));
	this.functionNameView.setText(this.skill.effective);
	// Sets the blocking message and button state like refreshConsume but leaves the grid alone;
	// refresh then calls refreshConsume only when no research time remains.
	if ((skill.consume.getMessage() != null)
		&& (skill.consume.getMessage().length() > 0)) {
	    this.needLevelView.setText(skill.consume.getMessage());
	    this.researchButton.setEnabled(false);
	} else {
	    needLevelView.setText("");
	    researchButton.setEnabled(true);
	}
	// "repair_wall" always uses the bundled drawable. Other skills reuse a stored icon or start an
	// ImageDownloader whose result arrives in didFinishedDownImage.
	if (this.skill.icon == null) {
	    if (this.skill.key.equals("repair_wall"))
		this.iconView.setImageResource(R.drawable.skill_repair_wall);
	    else {
		ImageDownloader downloader = new ImageDownloader(
			this.skill.imageUrl, this);
		downloader.start();
	    }
	} else if (this.skill.key.equals("repair_wall"))
	    this.iconView.setImageResource(R.drawable.skill_repair_wall);
	else {
	    this.iconView.setImageDrawable(this.skill.icon);
	}
	// Runs last so the frame and button match the skill's duration and consume state that were
	// just bound.
	refresh();
    }
}
