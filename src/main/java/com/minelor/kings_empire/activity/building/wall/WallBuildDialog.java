/*
 * Dialog for building or upgrading one wall tower slot of the current city. An empty slot (level
 * 0) shows a gallery of the wall's initTowers to pick from, with cost, time and skills of the
 * picked type; a built slot shows its own level, image and skills plus a remove button. Helper
 * listeners share this dialog's package-private fields: ItemClickListener and AnimationListener
 * drive the slide animation queue, BuildClickListener and CancelRemoveClickListener queue network
 * actions with this dialog as callback, and the build callbacks post runnables to the UI thread
 * that close it.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.bind.callback.MarkerListener;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.bind.callback.PauseResumeListener;
import com.minelor.kings_empire.bind.callback.StartStopCallback;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.Tower;
import com.minelor.kings_empire.city.Wall;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public final class WallBuildDialog extends Dialog implements View.OnTouchListener, StartStopCallback, MarkerListener, PauseResumeListener, MenuOpenListener, DownloadListener {
    /**
     * Remove prompt; RemoveClickListener creates a new one per tap and CancelRemoveClickListener
     * dismisses it.
     */
    CustomDialog removeDialog;
    private Button closeButton;
    Context context;
    private GridView equipmentGallery;
    /**
     * Gallery adapter; DismissListener refreshes it and sets it to null on dismiss.
     */
    EquipmentGalleryAdapter itemAdapter;
    private TextView levelText;
    private TextView titleText;
    private TextView introduceText;
    private TextView builtTitleText;
    private TextView builtIntroduceText;
    private TextView requiredText;
    private TextView woodConsumText;
    private TextView stoneConsumText;
    private TextView timeLabelText;
    private TextView timeValueText;
    private GridView skillGridView;
    Button buildButton;
    private Button removeButton;
    private View buildFrame;
    private View builtFrame;
    ImageView towerImageView;
    /**
     * Tower type picked in the gallery, starting with the first entry of initTowers.
     */
    Tower selectedItem;
    private RelativeLayout frameLayout;
    private ImageView itemLine;
    private EquipmentSkillAdapter wallAdapter;
    /**
     * Slot being built or upgraded; level 0 means empty and above 0 means built.
     */
    Tower tower;
    /**
     * Number of queued animations started in the current run; AnimationListener increments it at
     * each start and resets it to 0 once it equals the queue size.
     */
    int animIndex = 0;
    /**
     * True while a queued run is playing, so ItemClickListener only appends.
     */
    boolean animating = false;
    /**
     * One-based page (1 to 3) the slide image shows, starting at the first gallery entry.
     */
    int currentPage = 1;
    /**
     * Slide animations waiting in order; cleared when a run finishes.
     */
    List pendingAnimations = new ArrayList();
    ImageView animImageView;
    LoadingView loadingView;

    /**
     * Confirm action for the remove prompt, held here so RemoveClickListener attaches the same
     * instance to each prompt.
     */
    View.OnClickListener removeClickListener = new CancelRemoveClickListener(this);

    public WallBuildDialog(Context context, Tower tower) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.tower = tower;
        setContentView(R.layout.dialog_wall);
        // The enter and exit animations are set on this dialog's window only.
        getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;

        ViewGroup rootView = (ViewGroup) findViewById(R.id.mainLayout_dialog_wall);
        ScreenAdapter.scaleGroup(rootView);

        this.frameLayout = (RelativeLayout) this.findViewById(R.id.frame_2);
        this.equipmentGallery = (GridView) this.findViewById(R.id.equipment_gallery);
        this.skillGridView = (GridView) this.findViewById(R.id.skill_gridview);
        this.requiredText = (TextView) this.findViewById(R.id.wall_weapon_required_tview);
        this.woodConsumText = (TextView) this.findViewById(R.id.wall_weapon_wood_consum_tview);
        this.stoneConsumText = (TextView) this.findViewById(R.id.wall_weapon_stone_consum_tview);
        this.timeLabelText = (TextView) this.findViewById(R.id.wall_weapon_time_tview);
        this.timeValueText = (TextView) this.findViewById(R.id.wall_weapon_time_value_tview);
        this.buildButton = (Button) this.findViewById(R.id.build_btn);
        this.closeButton = (Button) this.findViewById(R.id.close_btn);
        this.introduceText = (TextView) this.findViewById(R.id.wall_weapon_introduce_tview);
        // ScrollingMovementMethod lets the description scroll when it is longer than its view.
        this.introduceText.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.titleText = (TextView) this.findViewById(R.id.wall_weapon_title_tview);
        animImageView = (ImageView) this.findViewById(R.id.anim_imgview);
        loadingView = (LoadingView) this.findViewById(R.id.loadingViewCommon);
        this.levelText = (TextView) this.findViewById(R.id.tower_level_tview);
        this.builtTitleText = (TextView) this.findViewById(R.id.wall_weapon_title_built_tview);
        this.builtIntroduceText = (TextView) this.findViewById(R.id.wall_weapon_introduce_built_tview);
        builtIntroduceText.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.towerImageView = (ImageView) this.findViewById(R.id.tower_imgview);
        this.buildFrame = this.findViewById(R.id.frame_1);
        this.builtFrame = this.findViewById(R.id.frame_built);
        this.removeButton = (Button) this.findViewById(R.id.remove_btn);
        this.itemLine = (ImageView) this.findViewById(R.id.wall_dialog_item_line);

        // Level 0 shows the build frame and a Build button; a positive level shows the built
        // frame, separator line and remove button, with an Upgrade button.
        if (tower.level == 0) {
            this.itemLine.setVisibility(View.INVISIBLE);
            this.buildFrame.setVisibility(View.VISIBLE);
            this.removeButton.setVisibility(View.INVISIBLE);
            this.builtFrame.setVisibility(View.INVISIBLE);
            this.buildButton.setText(this.context.getResources().getString(R.string.build));
        } else if (tower.level > 0) {
            this.itemLine.setVisibility(View.VISIBLE);
            this.removeButton.setVisibility(View.VISIBLE);
            this.buildFrame.setVisibility(View.INVISIBLE);
            this.builtFrame.setVisibility(View.VISIBLE);
            this.buildButton.setText(this.context.getResources().getString(R.string.upgrade));
        }
        Typeface tf = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.requiredText.setTypeface(tf);
        this.woodConsumText.setTypeface(tf);
        this.stoneConsumText.setTypeface(tf);
        this.timeLabelText.setTypeface(tf);
        this.buildButton.setTypeface(tf);
        this.closeButton.setTypeface(tf);
        this.removeButton.setTypeface(tf);
        this.introduceText.setTypeface(tf);
        this.titleText.setTypeface(tf);
        this.timeValueText.setTypeface(tf);
        this.levelText.setTypeface(tf);
        this.builtTitleText.setTypeface(tf);
        this.builtIntroduceText.setTypeface(tf);

        // The default selection is the first tower type, matching showItem(0) and currentPage 1,
        // so a build without a gallery tap uses it.
        this.selectedItem = (Tower) SessionState.getInstance().currentCity.wall.initTowers.get(0);

        this.itemAdapter = new EquipmentGalleryAdapter(this.context);
        this.equipmentGallery.setOnItemClickListener(new ItemClickListener(this));
        this.setOnDismissListener(new DismissListener(this));
        this.equipmentGallery.setAdapter(this.itemAdapter);
        // One column per gallery entry puts all tower types in a single row.
        this.equipmentGallery.setNumColumns(this.itemAdapter.getCount());
        this.removeButton.setOnClickListener(new RemoveClickListener(this));
        this.buildButton.setOnClickListener(new BuildClickListener(this));
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        // Fills the detail panel before the dialog is first shown.
        this.showItem(0);
    }

    /**
     * Fills the detail panel and picks tower2, the tower whose cost, time and skills are shown:
     * for an empty slot it is initTowers at the given position; for a built slot it is always
     * this.tower and the position is ignored.
     */
    final void showItem(int paramInt) {
        Tower tower2 = null;
        if (this.tower.level == 0) {
            tower2 = (Tower) SessionState.getInstance().currentCity.wall.initTowers.get(paramInt);
            this.titleText.setText(tower2.cityName);
            this.introduceText.setText(tower2.desc);
        } else if (this.tower.level > 0) {
            tower2 = this.tower;
            this.levelText.setText(context.getResources().getString(R.string.level) + ":" + String.valueOf(tower2.level));
            Wall wall = SessionState.getInstance().currentCity.wall;

            // Takes the image URL of the catalog entry whose type matches this tower; if several
            // match, the last one wins.
            String s = "";
            List list = wall.initTowers;
            for (int i = 0; i < list.size(); i++) {
                s = ((Tower) list.get(i)).type == this.tower.type ? ((Tower) list.get(i)).imageUrl : s;
            }
            // The image arrives later through didFinishedDownImage or didFailedDownImage.
            new ImageDownloader(s, this).start();

            list = SessionState.getInstance().currentCity.wall.initTowers;
            // A built tower's title and description come from its matching catalog entry.
            for (int i = 0; i < list.size(); i++) {
                if (((Tower) list.get(i)).type == this.tower.type) {
                    builtIntroduceText.setText(((Tower) list.get(i)).desc);
                    builtTitleText.setText(((Tower) list.get(i)).cityName);
                }
            }
        }
        woodConsumText.setText(String.valueOf(tower2.consume.getWood()));
        stoneConsumText.setText(String.valueOf(tower2.consume.getStone()));
        timeValueText.setText(AppUtils.formatClock(tower2.consume.getDuration(), true));
        this.wallAdapter = new EquipmentSkillAdapter(this.context, tower2.skills);
        // Skills are laid out in two rows: half the count as columns, rounded down, and at least
        // 1. Example: 5 skills give 2 columns, 1 skill gives 1.
        int i2 = tower2.skills.size() / 2;
        if (i2 == 0)
            i2 = 1;
        this.skillGridView.setNumColumns(i2);
        this.skillGridView.setAdapter(this.wallAdapter);


        CityResources cityResources = SessionState.getInstance().currentCity.resources;
        // A cost above the city's current stock is shown red, otherwise brown. Example: a wood
        // cost of 500 with 300 in stock turns red.
        if (tower2.consume.getWood() > cityResources.woodStock.count) {
            woodConsumText.setTextColor(this.context.getResources()
                    .getColor(R.color.red));
        } else {
            woodConsumText.setTextColor(this.context.getResources()
                    .getColor(R.color.brown));
        }

        if (tower2.consume.getStone() > cityResources.stoneStock.count) {
            stoneConsumText.setTextColor(this.context.getResources()
                    .getColor(R.color.red));
        } else {
            stoneConsumText.setTextColor(this.context.getResources()
                    .getColor(R.color.brown));
        }
    }

    /**
     * Build success: hides the loader and closes the dialog on the UI thread of
     * AppUtils.currentActivity, then asks for a city refresh with this dialog as callback, whose
     * city callbacks below do nothing.
     */
    @Override
    public final void onTowerBuilt() {
        LoadSuccessRunnable runnable = new LoadSuccessRunnable(this);
        AppUtils.currentActivity.runOnUiThread(runnable);
        ActionQueue.getInstance().refreshCity(this);
    }

    /**
     * Build failure also hides the loader and closes the dialog, but asks for no city refresh.
     */
    @Override
    public final void onTowerBuildFailed() {
        LoadFailedRunnable runnable = new LoadFailedRunnable(this);
        AppUtils.currentActivity.runOnUiThread(runnable);
    }

    /**
     * The tower and city load callbacks need no action in this dialog.
     */
    @Override
    public final void onTowersLoaded() {}

    @Override
    public final void onTowersLoadFailed() {}

    @Override
    public final void onCityLoaded() {}

    @Override
    public final void onCityLoadFailed() {}

    /**
     * A failed image download leaves the tower image unchanged.
     */
    @Override
    public final void didFailedDownImage(int paramInt) {}

    /**
     * Shows a highlight background on the touched view while pressed and clears it on release or
     * cancel; it must be attached only to ImageViews because of the cast, and returning false lets
     * click handling go on.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ImageView equip = (ImageView) v;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                equip.setImageResource(R.drawable.bg_citywalls);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                equip.setImageResource(android.R.color.transparent);
                break;
        }
        return false;
    }

    /**
     * Passes the drawable to the UI thread through SetImageRunnable, since views may only be
     * changed there.
     */
    @Override
    public final void didFinishedDownImage(String paramString, Drawable paramDrawable) {
        SetImageRunnable runnable = new SetImageRunnable(this, paramDrawable);
        AppUtils.currentActivity.runOnUiThread(runnable);
    }


}
