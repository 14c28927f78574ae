/*
 * Shows the current city's castle progress as a banner row: its level, its title, and a score bar
 * with a "score / max" caption. The constructor inflates and scales the layout, applies one bold
 * font to all five text views, then binds to the castle of SessionState's current city through
 * setBuilding. setBuilding registers the view on the building's catalog for the "city_level" and
 * "city_score" keys and fills every text at once. onEvent reacts to those keys by posting refresh
 * tasks to the current activity's UI thread. unbindBuilding undoes the registration, and
 * setBuilding also calls it before switching buildings.
 */
package com.minelor.kings_empire.activity.building;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

public final class BuildingBannerView extends RelativeLayout implements EventListener
{
    /**
     * Supplies the level, title, score and maxRange shown. It is replaced only through
     * setBuilding, which keeps listener registration paired with it.
     */
    private Building building;
    private Context context;
    private ImageView playerIcon;
    private ProgressBar progressBar;
    private TextView levelNameText;
    private TextView levelText;
    private TextView titleText;
    private TextView playerText;
    private TextView scoreText;

    public BuildingBannerView(Context context)
    {
        super(context);
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this banner, and
        // inflate then returns that root, so group is the banner itself.
        ViewGroup group = (ViewGroup) LayoutInflater.from(this.context).inflate(
                R.layout.building_castle_banner_list_item, this);
        ScreenAdapter.scaleGroup(group);
        this.playerIcon = ((ImageView) group.findViewById(R.id.player_icon_imgview));
        this.levelNameText = ((TextView) group.findViewById(R.id.player_level_name_textView));
        this.levelText = ((TextView) group.findViewById(R.id.player_level_textview));
        this.titleText = ((TextView) group.findViewById(R.id.player_title_textview));
        this.playerText = ((TextView) group.findViewById(R.id.player_textview));
        this.progressBar = ((ProgressBar) group.findViewById(R.id.castle_progress_bar));
        this.scoreText = ((TextView) group.findViewById(R.id.scoreTV));

        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.levelNameText.setTypeface(typeface);
        this.levelText.setTypeface(typeface);
        this.titleText.setTypeface(typeface);
        this.playerText.setTypeface(typeface);
        this.scoreText.setTypeface(typeface);
        setOnClickListener(new BannerClickListener(this));
        // Binding here means a current city with a castle building must already be in SessionState
        // whenever a banner is constructed.
        this.setBuilding(SessionState.getInstance().currentCity.getBuilding(BuildingType.CASTLE));
    }

    final void updateInfoTexts()
    {
        // String.valueOf makes the text explicit; a bare int passed to TextView.setText would be
        // read as a string resource id instead.
        this.levelText.setText(String.valueOf(this.building.catalog.level));
        this.playerText.setText(this.building.catalog.title);
    }

    // 更新升级进度条
    final void updateProgress()
    {
        // The score is scaled to the bar's maximum in float. For example, score 30, maxRange 120
        // and max 100 give 25. A maxRange of 0 with score 0 gives NaN, which becomes 0 after the
        // cast.
        int i = (int) ((float) this.building.catalog.score / (float) this.building.catalog.maxRange * this.progressBar
                .getMax());
        this.progressBar.setProgress(i);
        // With score 30 and maxRange 120 the caption reads "30 / 120"; %d needs both fields to be
        // integer types.
        this.scoreText.setText(String.format("%d / %d", this.building.catalog.score, this.building.catalog.maxRange));
    }

    public final void unbindBuilding()
    {
        // Removes the two registrations made in setBuilding, so later catalog changes no longer
        // reach this view.
        this.building.catalog.removeKey(this, "city_level");
        this.building.catalog.removeKey(this, "city_score");
    }

    @Override
    public final void onEvent(String key)
    {
        // Views may only be touched on the UI thread, so the refresh is posted through the current
        // activity rather than run on whichever thread fired the event; the return keeps the two
        // keys exclusive.
        if (key.equals("city_score"))
        {
            RefreshStateTaskC runnable = new RefreshStateTaskC(this);
            AppUtils.currentActivity.runOnUiThread(runnable);
            return;
        }
        if (key.equals("city_level"))
        {
            RefreshStateTaskB runnable = new RefreshStateTaskB(this);
            AppUtils.currentActivity.runOnUiThread(runnable);
        }
    }

    public final void setBuilding(Building building)
    {
        // Drops the old building's registrations first, so one banner never listens to two
        // catalogs at once.
        if (this.building != null)
        {
            unbindBuilding();
            this.building = null;
        }
        this.building = building;
        // The new building must be non-null, since its catalog is dereferenced here.
        this.building.catalog.addListener(this, "city_level");
        this.building.catalog.addListener(this, "city_score");
        // Both refreshes run at once, so the banner shows current values without waiting for the
        // first event.
        updateInfoTexts();
        updateProgress();
    }
}
