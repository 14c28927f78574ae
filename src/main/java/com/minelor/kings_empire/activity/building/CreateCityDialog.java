/*
 * Dialog for founding a city: it registers itself with ActionQueue, shows a loading view, and
 * waits for onSelect to deliver the building cost and the player's resources, which a runnable
 * then shows on the UI thread. Three text watchers keep the name and coordinate flags and enable
 * the create button only when all three are set. The click listener sends coordX, coordY and the
 * name through ActionQueue.createCity with this dialog as the callback, and onStatus updates the
 * tile map and closes the dialog.
 */
package com.minelor.kings_empire.activity.building;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.bind.callback.JsonStatusListener;
import com.minelor.kings_empire.bind.callback.PairSelectListener;
import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.map2.TileMapLayer;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;

import org.json.JSONObject;

public final class CreateCityDialog extends Dialog implements PairSelectListener, JsonStatusListener {
    /**
     * Updated by the coordinate watchers on each valid parse; it is public, so a caller may also
     * set it and then call updateCoordinates to show it in the fields.
     */
    public int coordX;
    public int coordY;
    TextView woodValueView;
    TextView stoneValueView;
    TextView ironValueView;
    TextView foodValueView;
    EditText cityNameEdit;
    Context context;
    Button createButton;
    LoadingView loadingView;
    View contentView;
    /**
     * All start false, so the create button stays disabled until each field has been edited into a
     * valid state.
     */
    boolean cityNameFilled, coordXFilled, coordYFilled;
    private TextView titleView;
    private TextView requiredView;
    private TextView positionView;
    private TextView cityNameView;
    private EditText coordXEdit;
    private EditText coordYEdit;

    private Button closeButton;

    public CreateCityDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
        setContentView(R.layout.dialog_create_city);
        this.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;

        ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout_dialog_create_city));

        titleView = (TextView) findViewById(R.id.create_city_title_tview);
        requiredView = (TextView) findViewById(R.id.create_city_required_tview);
        woodValueView = (TextView) findViewById(R.id.wood_value_tview);
        stoneValueView = (TextView) findViewById(R.id.stone_value_tview);
        ironValueView = (TextView) findViewById(R.id.iron_value_tview);
        foodValueView = (TextView) findViewById(R.id.food_value_tview);

        positionView = (TextView) findViewById(R.id.position_tview);
        cityNameView = (TextView) findViewById(R.id.city_name_tview);
        coordXEdit = (EditText) findViewById(R.id.coord_x_edit);
        coordYEdit = (EditText) findViewById(R.id.coord_y_edit);
        cityNameEdit = (EditText) findViewById(R.id.city_name_edit);
        createButton = (Button) findViewById(R.id.create_city_btn);
        closeButton = (Button) findViewById(R.id.close_btn);
        loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);
        contentView = findViewById(R.id.create_city_view);

        Typeface type = ScreenAdapter.loadFont("Georgia Bold.ttf");
        titleView.setTypeface(type);
        requiredView.setTypeface(type);
        woodValueView.setTypeface(type);
        stoneValueView.setTypeface(type);
        ironValueView.setTypeface(type);
        foodValueView.setTypeface(type);
        positionView.setTypeface(type);
        cityNameView.setTypeface(type);
        coordXEdit.setTypeface(type);
        coordYEdit.setTypeface(type);
        cityNameEdit.setTypeface(type);
        createButton.setTypeface(type);
        closeButton.setTypeface(type);
        // Each watcher writes its own flag and then re-checks all three, so the order in which the
        // fields are filled does not matter.
        coordXEdit.addTextChangedListener(new CoordXWatcher(this));
        coordYEdit.addTextChangedListener(new CoordYWatcher(this));
        cityNameEdit.addTextChangedListener(new CityNameWatcher(this));
        createButton.setEnabled(false);
        createButton.setOnClickListener(new CreateCityClickListener(this));

        closeButton.setOnClickListener(new CreateCityCloseListener(this));
        // The content stays behind the loading view until onSelect's runnable hides it and reveals
        // contentView.
        ActionQueue.getInstance().add(this);
        loadingView.show();
    }

    /**
     * Writing the fields fires the coordinate watchers, which reparse the same numbers and set
     * their filled flags, so the button can enable once a name is also present.
     */
    public final void updateCoordinates() {
        coordXEdit.setText(String.valueOf(coordX));
        coordYEdit.setText(String.valueOf(coordY));
    }

    @Override
    public final void onSelect(BuildingInfo info, CityResources resources) {
        // View updates go through the current activity's runOnUiThread, which runs them at once on
        // the UI thread and queues them from any other thread.
        AppUtils.currentActivity.runOnUiThread(new ResourceUpdateRunnable(this, resources, info));

    }

    /**
     * Applies the returned cell data to the tile map, when the region map shows, before closing the dialog.
     */
    @Override
    public final void onStatus(JSONObject jsonData) {
        if (TileMapLayer.getInstanceOrNull() != null) {
            TileMapLayer.getInstanceOrNull().updateCell(jsonData);
        }
        // The dialog closes after the map update whether or not the region map is shown.
        this.dismiss();
    }
}
