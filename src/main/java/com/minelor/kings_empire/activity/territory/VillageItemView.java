/*
 * Shows one village as a list row and keeps its capacity number live. setVillage fills the title,
 * ruling city, hourly production, level, capacity and icon, then registers the row for the
 * village's "village_count_changed" event; each event posts UpdateProgressRunnable to the current
 * activity's UI thread. The buttons open the abandon prompt, the soldier transport screen and the
 * reinforce screen, and confirming the prompt sends a request whose reply returns through
 * onResponse. The context must be the TerritoryActivity, since several paths cast it.
 */
package com.minelor.kings_empire.activity.territory;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.city.Village;
import com.minelor.kings_empire.bind.callback.JsonResponseListener;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

import org.json.JSONObject;

public final class VillageItemView extends RelativeLayout implements JsonResponseListener, MenuOpenListener, EventListener {
	
    /**
     * Shared with the click listeners, which use it to start screens and build the dialog.
     */
    Context context;
    /**
     * Set by setVillage and null until then; every listener and the runnable read it.
     */
    Village village;

    private TextView villageTitle;

    private TextView rulingCityLabel;
    private TextView rulingCityValue;
    private TextView productionLabel;
    private TextView productionValue;

    private Button abandonButton;
    private Button retreatButton;
    private Button reinforceButton;

    private TextView levelView;
    /**
     * Package-visible so UpdateProgressRunnable can rewrite it.
     */
    TextView progressValue;
    private TextView maxValue;

    private ProgressBar progressBar;
    private ImageView iconView;

    /**
     * One confirm listener per row, reused by every abandon dialog the row opens.
     */
    OnClickListener confirmListener = new VillageCloseListener(this);

    /**
     * Assigned by AbandonClickListener when the prompt opens and dismissed by
     * VillageCloseListener, so it is null until the abandon button is first clicked.
     */
    CustomDialog dialog;

    public VillageItemView(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflating with this as root attaches the layout's views to the row, so the findViewById
        // calls below search inside it; the tree is then scaled for the screen.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.territory_village_item, this);
        ScreenAdapter.scaleGroup((ViewGroup) root);

        this.setOnClickListener(new VillageBackgroundClickListener(this));

        villageTitle = (TextView) this.findViewById(R.id.territory_item_village_title_tview);

        rulingCityLabel = (TextView) this.findViewById(R.id.territory_item_village_ruling_city_tview);

        rulingCityValue = (TextView) this.findViewById(R.id.territory_item_village_ruling_city_value_tview);

        productionLabel = (TextView) this.findViewById(R.id.territory_item_village_production_tview);

        productionValue = (TextView) this.findViewById(R.id.territory_item_village_production_value_tview);

        abandonButton = (Button) this.findViewById(R.id.territory_item_village_abandon_btn);

        retreatButton = (Button) this.findViewById(R.id.territory_item_village_retreat_btn);

        reinforceButton = (Button) this.findViewById(R.id.territory_item_village_reinforce_btn);

        levelView = (TextView) this.findViewById(R.id.territory_item_village_level_tview);

        progressValue = (TextView) this.findViewById(R.id.territory_item_village_progress_value_tview);

        maxValue = (TextView) this.findViewById(R.id.territory_item_village_max_value_tview);

        progressBar = (ProgressBar) this.findViewById(R.id.territory_item_village_progress_bar);

        iconView = (ImageView) this.findViewById(R.id.territory_item_village_icon_imgview);

        // One typeface for every label and button in the row.
        Typeface fontType = ScreenAdapter.loadFont("Georgia Bold.ttf");// 字体样式

        villageTitle.setTypeface(fontType);
        rulingCityLabel.setTypeface(fontType);
        rulingCityValue.setTypeface(fontType);
        productionLabel.setTypeface(fontType);
        productionValue.setTypeface(fontType);

        abandonButton.setTypeface(fontType);
        retreatButton.setTypeface(fontType);
        reinforceButton.setTypeface(fontType);

        levelView.setTypeface(fontType);
        progressValue.setTypeface(fontType);
        maxValue.setTypeface(fontType);

        abandonButton.setOnClickListener(new AbandonClickListener(this));

        retreatButton.setOnClickListener(new SendSoldiersClickListener(this));

        reinforceButton.setOnClickListener(new ReinforceClickListener(this));
    }

    @Override
    public void onEvent(String eventName) {
        UpdateProgressRunnable runnable = new UpdateProgressRunnable(this);
        AppUtils.currentActivity.runOnUiThread(runnable);
    }

    /**
     * Reply to the request queued on abandon confirm: the screen is switched to the villages tab
     * before the reply reaches its onData.
     */
    @Override
    public void onResponse(JSONObject jsonObject) {
        ((TerritoryActivity) context).tab = "villages";
        ((TerritoryActivity) context).onData(jsonObject);
    }

    /**
     * No action is taken for the menu callbacks.
     */
    @Override
    public void onCityLoaded() {
    }

    @Override
    public void onCityLoadFailed() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Removing any registration before adding keeps a reattached row from listening twice for
        // the same event.
        if (village != null) {
            village.removeKey(this, "village_count_changed");
        }

        village.addListener(this, "village_count_changed");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached row stops receiving events, so off-screen rows are not updated.
        village.removeKey(this, "village_count_changed");
    }

    /**
     * Must run before the row is attached, since attach and detach call into the village.
     */
    public void setVillage(Village village) {
        // a recycled view stops listening to the village it showed before
        if (this.village != null) {
            this.village.removeKey(this, "village_count_changed");
        }

        this.village = village;

        // From here on, each "village_count_changed" event updates the progress number.
        village.addListener(this, "village_count_changed");

        // For a village named Oak at 12,34 the title reads Oak(12,34).
        String titleStr = String.format("%s(%d,%d)", this.village.getName(), this.village.x,
                this.village.y);

        this.villageTitle.setText(titleStr);

        this.rulingCityValue.setText(this.village.cityName);

        // Reads as the hourly increase, a slash, then the unit string, such as 50/ followed by the
        // unit.
        this.productionValue.setText(new StringBuilder(String.valueOf(this.village.increasePerHour)).append("/").append(this.context.getResources().getString(R.string.ov_efficiency_unit)).toString());

        this.levelView.setText(new StringBuilder(String.valueOf(this.context.getResources().getString(R.string.level))).append(" ").append(this.village.level).toString());

        // Starts at initialCapacity; later events replace it with currentCapacity.
        this.progressValue.setText(String.valueOf(this.village.initialCapacity));

        this.maxValue.setText("/" + this.village.totalCapacity);

        // With initialCapacity 30, totalCapacity 120 and a bar maximum of 100, the ratio is 0.25
        // and progress is 25. A totalCapacity of 0 makes the ratio NaN or Infinity, which the int
        // cast turns into 0 or Integer.MAX_VALUE.
        float ratio = (float) this.village.initialCapacity / this.village.totalCapacity;

        int progress = (int) (this.progressBar.getMax() * ratio);
        progressBar.setProgress(progress);
        // The icon is looked up by name from the type code, so code 2 loads tile_village2.
        final int id = this.village.type.getCode();
        Drawable drawable = AppUtils.getDrawableByName(String.format("tile_village%d", id));
        this.iconView.setImageDrawable(drawable);
    }
}
