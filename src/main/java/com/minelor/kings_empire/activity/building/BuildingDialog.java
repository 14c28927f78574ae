/*
 * Builds two kinds of modal dialog from one class: a build or upgrade confirmation for a building,
 * and a speed-up dialog where the player picks how many gems to spend. Each static factory
 * inflates its own layout into contentView, looks up and styles its views, and hands the OK click
 * to the caller's listener. onCreate later installs that content, so the factory must run before
 * show. In the speed-up dialog one gem buys 900 seconds and maps to 300 seek bar steps. The
 * package-private fields are shared with SpeedSeekBarListener and DurationTextWatcher so the seek
 * bar, the gem field and the time label stay in step.
 */
package com.minelor.kings_empire.activity.building;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class BuildingDialog extends Dialog {
    
    private android.widget.RelativeLayout speedLayout;
    private Context context;
    TextView speedDurationText;
    private TextView gemCountText;
    private ViewGroup contentView;
    Button speedOkButton;
    private Button speedCancelButton;
    private Button buildingOkButton;
    private Button buildingCancelButton;
    private TextView titleText;
    private TextView levelText;
    private TextView buildingDurationText;
    private TextView peopleText;
    private TextView typeText;
    private GridView resourceGrid;
    private ImageView buildingImage;
    EditText gemEdit;
    SeekBar speedSeekBar;
    /**
     * Set by SpeedSeekBarListener while it drives the gem field, so DurationTextWatcher ignores
     * the text changes that result.
     */
    boolean seekBarTracking = false;
    /**
     * Set by DurationTextWatcher while it drives the seek bar, so SpeedSeekBarListener ignores the
     * progress changes that result.
     */
    boolean updatingText = false;
    /**
     * Largest number of gems the player may spend here, written by getMaxUnits; the text watcher
     * clamps typed values to it and scales progress by it.
     */
    int maxUnits = 0;

    private BuildingDialog(Context context) {
        // The constructor is private, so dialogs come only from the two factories, and both use
        // the alert_dialog style.
        super(context, R.style.alert_dialog);
        this.context = context;
    }

    public static BuildingDialog createBuildingDialog(Context context, Building building, View.OnClickListener okClickListener)
    {
        BuildingDialog buildingDialog = new BuildingDialog(context);
        // Inflated without a parent; it becomes the dialog's content only in onCreate.
        buildingDialog.contentView = (ViewGroup)LayoutInflater.from(buildingDialog.context).inflate(R.layout.custom_dialog_building, null);
        ScreenAdapter.scaleGroup(buildingDialog.contentView);
        buildingDialog.buildingCancelButton = (Button)buildingDialog.contentView.findViewById(R.id.dialog_building_cancel);
        buildingDialog.buildingCancelButton.setOnClickListener(new BuildingDialogDismissListener(buildingDialog, buildingDialog));
        buildingDialog.levelText = (TextView)buildingDialog.contentView.findViewById(R.id.dialog_buinding_level);
        buildingDialog.buildingDurationText = (TextView)buildingDialog.contentView.findViewById(R.id.dialog_duration);
        buildingDialog.peopleText = (TextView)buildingDialog.contentView.findViewById(R.id.dialog_building_number_of_people);
        buildingDialog.buildingOkButton = (Button)buildingDialog.contentView.findViewById(R.id.dialog_building_ok);
        buildingDialog.buildingOkButton.setOnClickListener(okClickListener);
        buildingDialog.resourceGrid = (GridView)buildingDialog.contentView.findViewById(R.id.grid_view_building_resource_gv);
        ResourceAdapter resourceAdapter = new ResourceAdapter(buildingDialog.context, building);
        buildingDialog.resourceGrid.setAdapter(resourceAdapter);
        // Disabled so the resource cost grid only displays and does not react to taps.
        buildingDialog.resourceGrid.setEnabled(false);
        buildingDialog.typeText = (TextView)buildingDialog.contentView.findViewById(R.id.dialog_building_type);
        buildingDialog.buildingImage = (ImageView)buildingDialog.contentView.findViewById(R.id.dialog_building_image);
        TextView dialog_time;
        TextView dialog_need;
        String text;
        // A level above zero means the building already exists, so the title and OK button read as
        // an upgrade; level 0 reads as a first build.
        if(building.level > 0)
        {
            text = (new StringBuilder(String.valueOf(buildingDialog.context.getResources().getString(R.string.upgrade)))).append(" ").toString();
            buildingDialog.buildingOkButton.setText(R.string.update_now);
        } else
        {
            text = (new StringBuilder(String.valueOf(buildingDialog.context.getResources().getString(R.string.build)))).append(" ").toString();
            buildingDialog.buildingOkButton.setText(R.string.build);
        }
        buildingDialog.typeText.setText((new StringBuilder(String.valueOf(text))).append(building.getLocalizedName()).toString());
        buildingDialog.buildingImage.setBackgroundDrawable(building.getDrawable());
        dialog_time = (TextView)buildingDialog.contentView.findViewById(R.id.dialog_time);
        dialog_need = (TextView)buildingDialog.contentView.findViewById(R.id.dialog_need);
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        buildingDialog.levelText.setTypeface(typeface);
        buildingDialog.typeText.setTypeface(typeface);
        buildingDialog.buildingDurationText.setTypeface(typeface);
        buildingDialog.peopleText.setTypeface(typeface);
        buildingDialog.buildingOkButton.setTypeface(typeface);
        buildingDialog.buildingCancelButton.setTypeface(typeface);
        dialog_time.setTypeface(typeface);
        dialog_need.setTypeface(typeface);
        // Shows the level the building will reach, so a level 2 building reads as level 3.
        buildingDialog.levelText.setText((new StringBuilder((buildingDialog.contentView.getResources().getString(R.string.level)))).append(" ").append(building.level + 1).toString());
        buildingDialog.peopleText.setText(building.consume.getPeople());
        buildingDialog.buildingDurationText.setText(AppUtils.formatClock(building.consume.getDuration(), true));

        // Set on the window attributes before the dialog is shown, so the style's enter and exit
        // animations apply.
        buildingDialog.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
        // Touches outside the window do not cancel the dialog.
        buildingDialog.setCanceledOnTouchOutside(false);
        return buildingDialog;
    }

    public static BuildingDialog createSpeedUpDialog(Context context, int duration, View.OnClickListener okClickListener)
    {
        BuildingDialog speedUpDialog;
        speedUpDialog = new BuildingDialog(context);
        speedUpDialog.contentView = (ViewGroup)LayoutInflater.from(speedUpDialog.context).inflate(R.layout.custom_dialog_speed_up, null);
        ScreenAdapter.scaleGroup(speedUpDialog.contentView);
        speedUpDialog.speedLayout = (RelativeLayout)speedUpDialog.contentView.findViewById(R.id.mainLayout);
        speedUpDialog.speedCancelButton = (Button)speedUpDialog.contentView.findViewById(R.id.dialog_speed_cancel);
        speedUpDialog.speedCancelButton.setOnClickListener(new SpeedDialogDismissListener(speedUpDialog, speedUpDialog));
        speedUpDialog.speedOkButton = (Button)speedUpDialog.contentView.findViewById(R.id.dialog_speed_ok);
        speedUpDialog.speedOkButton.setOnClickListener(okClickListener);
        speedUpDialog.speedDurationText = (TextView)speedUpDialog.contentView.findViewById(R.id.dialog_speed_duration);
        speedUpDialog.gemCountText = (TextView)speedUpDialog.contentView.findViewById(R.id.dialog_speed_gem_count);
        speedUpDialog.speedSeekBar = (SeekBar)speedUpDialog.contentView.findViewById(R.id.resourceSeekBar);
        speedUpDialog.gemEdit = (EditText)speedUpDialog.contentView.findViewById(R.id.dialog_speed_gem_edit);
        speedUpDialog.gemEdit.clearFocus();
        speedUpDialog.titleText = (TextView)speedUpDialog.contentView.findViewById(R.id.dialog_speed_up_title);
        TextView dialog_speed;
        TextView dialog_speed_gem;
        Typeface typeface1;
        // Only a positive remaining duration gets a working slider; otherwise the clock shows zero
        // and no listeners are attached, so the gem field and the seek bar stay unlinked.
        if(duration > 0)
        {
            speedUpDialog.speedDurationText.setText(formatDuration(duration));
            // getMaxUnits also stores maxUnits, which the listeners attached below rely on.
            speedUpDialog.gemCountText.setText((new StringBuilder("/ ")).append(speedUpDialog.getMaxUnits(duration)).toString());
            // Each gem spans 300 seek bar steps. With 3 gems the bar runs from 0 to 900 and starts
            // full, so the default offer spends the maximum.
            speedUpDialog.speedSeekBar.setMax(300 * speedUpDialog.getMaxUnits(duration));
            speedUpDialog.speedSeekBar.setProgress(300 * speedUpDialog.getMaxUnits(duration));
            speedUpDialog.gemEdit.setText((new StringBuilder(String.valueOf(speedUpDialog.getMaxUnits(duration)))).toString());
            // Listeners are attached after the initial progress and text are set, so those setup
            // calls do not trigger them.
            speedUpDialog.speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(speedUpDialog));
            speedUpDialog.gemEdit.addTextChangedListener(new DurationTextWatcher(speedUpDialog));
            speedUpDialog.gemEdit.setOnClickListener(new GemEditClickListener(speedUpDialog));
        } else
        {
            speedUpDialog.speedDurationText.setText("00:00:00");
        }
        dialog_speed = (TextView)speedUpDialog.contentView.findViewById(R.id.dialog_speed);
        dialog_speed_gem = (TextView)speedUpDialog.contentView.findViewById(R.id.dialog_speed_gem);
        typeface1 = ScreenAdapter.loadFont("Georgia Bold.ttf");
        speedUpDialog.speedDurationText.setTypeface(typeface1);
        speedUpDialog.gemCountText.setTypeface(typeface1);
        speedUpDialog.gemEdit.setTypeface(typeface1);
        speedUpDialog.titleText.setTypeface(typeface1);
        dialog_speed.setTypeface(typeface1);
        dialog_speed_gem.setTypeface(typeface1);
        speedUpDialog.speedOkButton.setTypeface(typeface1);
        speedUpDialog.speedCancelButton.setTypeface(typeface1);
        speedUpDialog.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
        speedUpDialog.setCanceledOnTouchOutside(false);
        return speedUpDialog;
    }

    /**
     * Rounds the remaining time up to whole 900-second blocks, the time one gem buys: 2000 seconds
     * gives (1 + 2) * 900 = 2700.
     */
    static String formatDuration(int duration)
    {
        return AppUtils.formatClock((1 + duration / 900) * 900, true);
    }

    /**
     * Returns the number of gems needed to cover the duration, one per started 900-second block,
     * capped by the current city's gem stock, and stores the same value in maxUnits. Example: a
     * duration of 2000 needs 3 gems; with 2 in stock, both the return value and maxUnits are 2.
     */
    private int getMaxUnits(int duration) {
        int count = (int)SessionState.getInstance().getCurrentCity().resources.gemStock.count;
        if(1 + duration / 900 > count)
        {
            maxUnits = count;
        } else
        {
            maxUnits = 1 + duration / 900;
            count = 1 + duration / 900;
        }
        return count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView is assigned by a factory, so a dialog must come from createBuildingDialog or
        // createSpeedUpDialog before it is shown.
        setContentView(contentView);
    }

    /**
     * Reads the gem count the player chose. Blank or whitespace-only text counts as 0, and other
     * text goes through Integer.parseInt, which throws on non-numbers.
     */
    public int getGemAmount() {
        if(gemEdit.getText().toString().trim() == null || gemEdit.getText().toString().trim().length() == 0)
            return 0;
        else
            return Integer.parseInt(gemEdit.getText().toString().trim());
    }

    /**
     * Only valid on a speed-up dialog, since titleText is looked up only by createSpeedUpDialog.
     */
    public void setTitleText(String value) {
        titleText.setText(value);
    }
}
