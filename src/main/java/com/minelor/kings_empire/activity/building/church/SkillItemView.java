/*
 * One row of the church skill list, showing a skill's name, effect and icon, its cost grid or
 * blocking message, and a countdown while a blessing runs. setSkill binds the row to a Skill: it
 * registers for three per-skill keys and fills the texts. It then takes the icon from the skill's
 * cache, or starts a download whose result comes back through ImageHandler. Key events post
 * UpdateDurationRunnable, UpdateTitleRunnable or UpdateConsumeRunnable to the current activity's
 * UI thread. The bless button opens a ResearchDialog whose action, CancelClickListener, shows
 * loadingView and queues the request with this row as callback. onSkillActionDone or
 * onSkillActionFailed then restore the button.
 */
package com.minelor.kings_empire.activity.building.church;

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
import com.minelor.kings_empire.activity.building.ResearchDialog;
import com.minelor.kings_empire.activity.building.ResourceAdapter;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.model.train.Skill;
import com.minelor.kings_empire.bind.callback.SimpleEventListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

public final class SkillItemView extends RelativeLayout implements SimpleEventListener, EventListener, DownloadListener
{
    /**
     * The bound skill; null before the first setSkill and after unbindSkill.
     */
    Skill skill;
    ImageView iconView;
    LoadingView loadingView;
    /**
     * Created on demand by BlessClickListener and set back to null whenever it is dismissed
     * through this row.
     */
    ResearchDialog blessDialog;
    Button blessButton;
    TextView functionText;
    /**
     * Created along with the field, so it posts to the looper of the thread that constructs this
     * row.
     */
    private Handler handler = new ImageHandler(this);
    /**
     * Passed into the bless dialog as its button action.
     */
    View.OnClickListener clickListener = new CancelClickListener(this);
    private GridView consumeGrid;
    private TextView consumeText;
    private RelativeLayout blessFrame;
    private TextView durationText;
    private TextView nameText;
    Context context;

    public SkillItemView(Context context)
    {
        super(context);
        this.context = context;
        ScreenAdapter.scaleGroup((ViewGroup) LayoutInflater.from(this.context).inflate(
                R.layout.building_church_list_item, this));

        this.consumeText = ((TextView) findViewById(R.id.consumeMessageTV));
        this.loadingView = ((LoadingView) findViewById(R.id.loadingView));
        this.consumeGrid = ((GridView) findViewById(R.id.skill_consum_gv));
        this.durationText = ((TextView) findViewById(R.id.church_research_duration_tview));
        this.blessFrame = ((RelativeLayout) findViewById(R.id.bless_frame));
        this.iconView = ((ImageView) findViewById(R.id.church_icon_imgview));
        this.nameText = ((TextView) findViewById(R.id.church_name_textview));
        this.functionText = ((TextView) findViewById(R.id.church_function_name_textview));
        this.blessButton = ((Button) findViewById(R.id.church_bless_btn));

        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.nameText.setTypeface(typeface);
        this.functionText.setTypeface(typeface);
        this.blessButton.setTypeface(typeface);
        this.durationText.setTypeface(typeface);
        this.consumeText.setTypeface(typeface);
        this.blessButton.setOnClickListener(new BlessClickListener(this));
        this.iconView.setOnClickListener(new InfoClickListener(this));
    }

    /**
     * With skill key "s" this yields "skill_duration_s", so a row reacts only to its own skill's
     * events; a skill must be set when this is called.
     */
    private String buildKey(String key)
    {
        return String.format("%s_%s", key, this.skill.key);
    }

    /**
     * The keys are built from skill.key, so the removals must run before skill is cleared; the
     * null check makes a second call harmless.
     */
    public final void unbindSkill()
    {
        if (this.skill != null)
        {
            this.skill.removeKey(this, buildKey("skill_duration"));
            this.skill.removeKey(this, buildKey("skill_effective"));
            this.skill.consume.removeKey(this, buildKey("consume_message"));
            this.skill = null;
        }
    }

    /**
     * Needs a bound skill. A non-empty consume message means blessing is blocked, so the message
     * replaces the grid and the button is disabled. Otherwise the grid shows a fresh
     * ResourceAdapter and the button is enabled.
     */
    final void refreshConsumes()
    {
        if ((this.skill.consume.getMessage() != null) && (this.skill.consume.getMessage().length() > 0))
        {
            this.consumeText.setVisibility(View.VISIBLE);
            this.consumeGrid.setVisibility(View.GONE);
            this.blessButton.setEnabled(false);
            this.consumeText.setText(this.skill.consume.getMessage());
            return;
        }
        this.consumeText.setVisibility(View.GONE);
        this.consumeGrid.setVisibility(View.VISIBLE);
        this.blessButton.setEnabled(true);
        this.consumeGrid.removeAllViewsInLayout();
        this.consumeGrid.setAdapter(null);
        this.consumeGrid.setAdapter(new ResourceAdapter(this.context, this.skill.consume));
    }

    /**
     * A positive duration means a blessing is running, so the countdown frame replaces the cost
     * grid; otherwise refreshConsumes chooses between grid and message. Does nothing while no
     * skill is bound.
     */
    final void refreshDuration()
    {
        if (this.skill != null)
        {
            if (this.skill.duration > 0)
            {
                this.consumeGrid.setVisibility(GONE);
                this.blessFrame.setVisibility(VISIBLE);
                this.durationText.setText(AppUtils.formatClock((int) this.skill.duration, true));
                return;
            }
            // The grid is made visible here, but refreshConsumes may hide it again when a blocking
            // message exists.
            this.consumeGrid.setVisibility(VISIBLE);
            this.blessFrame.setVisibility(GONE);
            refreshConsumes();
        }
    }

    public final void dismissBlessDialog()
    {
        if (this.blessDialog != null)
        {
            this.blessDialog.dismiss();
            this.blessDialog = null;
        }
    }

    @Override
    public final void onEvent(String key)
    {
        // Views may only change on the UI thread, so each matched key posts a runnable through the
        // current activity instead of updating here.
        if (key.equals(buildKey("skill_duration")))
        {
            UpdateDurationRunnable runnable = new UpdateDurationRunnable(this);
            AppUtils.currentActivity.runOnUiThread(runnable);
            return;
        }
        if (key.equals(buildKey("skill_effective")))
        {
            UpdateTitleRunnable runnable = new UpdateTitleRunnable(this);
            AppUtils.currentActivity.runOnUiThread(runnable);
            return;
        }
        if (key.equals(buildKey("consume_message")))
        {
            UpdateConsumeRunnable runnable = new UpdateConsumeRunnable(this);
            AppUtils.currentActivity.runOnUiThread(runnable);
        }
    }

    /**
     * Both skill action callbacks hide the loading view and show the bless button again (0
     * is VISIBLE).
     */
    @Override
    public final void onSkillActionDone()
    {
        this.loadingView.hide();
        this.blessButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSkillActionFailed()
    {
        this.loadingView.hide();
        this.blessButton.setVisibility(View.VISIBLE);
    }

    /**
     * A failed download leaves the icon as it was.
     */
    @Override
    public final void didFailedDownImage(int code) {}

    @Override
    public final void didFinishedDownImage(String url, Drawable drawable)
    {
        Skill current = this.skill;
        // The skill is read once into a local, and the URL check drops results that arrive after
        // the row was rebound to another skill.
        if ((current != null) && url.equals(current.imageUrl))
        {
            // Caching on the skill lets later setSkill calls skip the download.
            current.icon = drawable;
            Message message = new Message();
            message.obj = drawable;
            message.what = 1;
            // The drawable reaches iconView through the handler's thread instead of being set from
            // this callback.
            this.handler.sendMessage(message);
        }
    }

    // called only by SkillAdapter.getView()
    public final void setSkill(Skill skill)
    {
        // getView calls this every time the row is shown, so the old registrations are removed
        // first to avoid duplicate listeners.
        if (this.skill != null)
        {
            unbindSkill();
            this.skill = null;
        }
        this.skill = skill;
        skill.addListener(this, buildKey("skill_duration"));
        skill.addListener(this, buildKey("skill_effective"));
        skill.consume.addListener(this, buildKey("consume_message"));

        this.functionText.setText(this.skill.effective);
        this.nameText.setText(this.skill.cityName);
        // A cached icon is shown directly; otherwise an ImageDownloader fetches imageUrl and
        // reports back to didFinishedDownImage.
        if (this.skill.icon == null)
        {
            ImageDownloader downloader = new ImageDownloader(this.skill.imageUrl, this);
            downloader.start();
        }
        else
        {
            this.iconView.setImageDrawable(this.skill.icon);
        }
        // Sets the frame, grid and button state from the new skill's duration and cost.
        refreshDuration();
    }
}
