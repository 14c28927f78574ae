/*
 * A castle-building row that works in one of three modes given to the constructor: 2 opens the
 * capital, 3 creates a city and shows the count against the maximum, and 4 renames the city. The
 * constructor sets the button text, icon and first label for the mode, then binds the current
 * city's castle from SessionState. That binding registers a catalog listener in modes 3 and 4, and
 * catalog events redraw the second text on the UI thread. The button goes to
 * CastleModeClickListener. In mode 4 the rename dialog's confirm runs submitRename, and
 * onCityRenamed or onCityRenameFailed restores the button.
 */
package com.minelor.kings_empire.activity.building;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ScrollListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

public final class CastleBuildingItemView extends RelativeLayout implements
        ScrollListener, EventListener {
    Context context;
    /**
     * Only 2, 3 and 4 get a button text, icon and listener; any other value leaves the layout
     * defaults and registers nothing.
     */
    int mode;
    Building building;
    /**
     * Set by the mode 4 click and cleared by submitRename; null means no rename dialog is waiting.
     */
    RenameCityDialog operationDialog;

    LoadingView loadingView;
    private ImageView iconView;
    private TextView firstTextView;
    private TextView secondTextView;
    Button operatorButton;

    /**
     * Handed to RenameCityDialog so that confirming the dialog calls submitRename on this row.
     */
    View.OnClickListener operatorClickListener = new CastleOperateListener(this);

    public CastleBuildingItemView(Context context, int mode, Building building) {
        super(context);

        this.context = context;
        this.mode = mode;
        // Only a starting value. setBuilding replaces it with the session castle, and because it
        // is non-null here, unbindBuilding first runs removeKey on it in modes 3 and 4.
        this.building = building;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(
                R.layout.building_castle_list_item, this);

        ScreenAdapter.scaleGroup(viewGroup);
        this.loadingView = ((LoadingView) viewGroup
                .findViewById(R.id.loadingView));
        this.iconView = ((ImageView) viewGroup
                .findViewById(R.id.capital_icon_imgview));
        this.firstTextView = ((TextView) viewGroup
                .findViewById(R.id.capital_first_textview));
        this.secondTextView = ((TextView) viewGroup
                .findViewById(R.id.captial_second_textview));
        this.operatorButton = ((Button) viewGroup
                .findViewById(R.id.capital_operator_btn));

        Typeface font = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.firstTextView.setTypeface(font);
        this.secondTextView.setTypeface(font);
        this.operatorButton.setTypeface(font);
        this.operatorButton.setOnClickListener(new CastleModeClickListener(this));
        switch (this.mode) {
        case 2:
            this.operatorButton.setText(this.context.getResources().getString(
                    R.string.enter));
            this.iconView.setImageResource(R.drawable.capital);
            this.firstTextView.setText(this.context.getResources().getString(
                    R.string.capital));
            break;
        case 3:
            this.operatorButton.setText(this.context.getResources().getString(
                    R.string.create));
            this.iconView.setImageResource(R.drawable.bg_castle_building);
            this.firstTextView.setText(this.context.getResources().getString(
                    R.string.city_count));
            break;
        case 4:
            this.operatorButton.setText(this.context.getResources().getString(
                    R.string.rename));
            this.iconView.setImageResource(R.drawable.bg_castle_rename);
            this.firstTextView.setText(this.context.getResources().getString(
                    R.string.city_name));
            break;
        }

        // Runs after mode is set, because setBuilding and refreshSecondText branch on it.
        setBuilding(SessionState.getInstance().currentCity
                .getBuilding(BuildingType.CASTLE));
    }

    // Sends the rename request with the name typed in the dialog and closes it.
    static void submitRename(CastleBuildingItemView view) {
        // Does nothing unless the mode 4 click has opened a rename dialog.
        if (view.operationDialog != null) {
            view.loadingView.show();
            view.operatorButton.setVisibility(View.GONE);
            // The name is read before dismiss, while the dialog still holds the typed text.
            String targetName = view.operationDialog.getCityName();
            long id = view.building.catalog.cityId;
            ActionQueue.getInstance().add(targetName, id, view);
            view.operationDialog.dismiss();
            // Clearing the reference means a second confirm does nothing until a new dialog is
            // opened.
            view.operationDialog = null;
        }
    }

    /**
     * Mode 2 shows the country name, mode 3 shows count and maximum (for example, cityCount 2 and
     * maxCitiesCount 5 give "2 / 5"), and mode 4 shows the city name.
     */
    final void refreshSecondText() {
        switch (this.mode) {
        case 2:
            this.secondTextView.setText(this.building.catalog.countryName);
            break;
        case 3:
            this.secondTextView.setText(String.format("%d / %d", new Object[] {
                    Integer.valueOf(this.building.catalog.cityCount),
                    Integer.valueOf(this.building.catalog.maxCitiesCount) }));
            break;
        case 4:
            this.secondTextView.setText(this.building.catalog.cityName);
            break;
        }
    }

    /**
     * Undoes the loading state that submitRename set up.
     */
    private void resetOperator() {
        this.loadingView.hide();
        this.operatorButton.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the bound building and registers the catalog key for the mode. Mode 2 registers
     * nothing, so its country name is drawn only once.
     */
    private void setBuilding(Building building) {
        if (this.building != null) {
            unbindBuilding();
        }
        this.building = building;
        switch (mode) {
        case 3:
            this.building.catalog.addListener(this, "city_count");
            break;
        case 4:
            this.building.catalog.addListener(this, "city_name");
            break;
        }
        refreshSecondText();
    }

    /**
     * Removes the same mode-specific key that setBuilding added; building must be non-null.
     */
    public final void unbindBuilding() {
        switch (mode) {
        case 3:
            this.building.catalog.removeKey(this, "city_count");
            break;
        case 4:
            this.building.catalog.removeKey(this, "city_name");
            break;
        }
    }

    @Override
    public final void onEvent(String key) {
        if (key.equals("city_count") || key.equals("city_name")) {
            RefreshSecondTextTask task = new RefreshSecondTextTask(this);
            AppUtils.currentActivity.runOnUiThread(task);
        }
    }

    /**
     * Both onCityRenamed and onCityRenameFailed hide the loading view and show the button again.
     */
    @Override
    public final void onCityRenamed() {
        resetOperator();
    }

    @Override
    public final void onCityRenameFailed() {
        resetOperator();
    }
}
