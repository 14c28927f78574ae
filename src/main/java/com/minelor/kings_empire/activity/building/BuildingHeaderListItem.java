/*
 * Fills a header row from a Building. The Building constructor inflates, scales and binds the
 * layout at once, while an instance inflated from XML must call setInitHeaderView to bind its
 * views and attach its building. setBuilding keeps only the first building and then calls refresh,
 * which sets the icon, level line and description, and decides whether upgrading is enabled.
 * showSpeedUp and showUpgrade switch the one upgrade button between its two modes. showSpeedUp
 * falls back to showUpgrade once the duration reaches zero.
 */
package com.minelor.kings_empire.activity.building;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ConnectionListener;
import com.minelor.kings_empire.bind.callback.PauseResumeListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.widget.ButtonAutoFit;

/**
 * Header row of a building list. It shows icon, level, function text and an upgrade or speed-up
 * button, and it reacts to upgrade results.
 */
public class BuildingHeaderListItem extends RelativeLayout implements PauseResumeListener, ConnectionListener
{
  Building building;
  ButtonAutoFit upgradeButton;
  Context context;
  private TextView durationText;
  private ImageView durationIcon;
  BuildingDialog speedUpDialog;
  private TextView functionText;
  private ImageView iconView;
  private TextView levelTitle;
  LoadingView loadingView;
  private TextView messageText;
  BuildingDialog upgradeDialog;
  /**
   * These listeners are created after the superclass constructor but before the rest of either
   * constructor body, so bindViews can already attach upgradeClickListener.
   */
  View.OnClickListener upgradeClickListener = new HeaderDialogClickListener(this);
  View.OnClickListener speedUpClickListener = new HeaderCancelClickListener(this);
  View.OnClickListener cancelClickListener = new DispatchConfirmListener(this);

  /**
   * Only inflates the layout. The views and the building stay unset until setInitHeaderView is
   * called.
   */
  public BuildingHeaderListItem(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext,paramAttributeSet);
    this.context = paramContext;
    LayoutInflater.from(paramContext).inflate(R.layout.building_header_list_item, this);
  }

  public BuildingHeaderListItem(Context paramContext, Building paramBuilding) {
    super(paramContext);
    this.context = paramContext;
    // The layout is scaled before bindViews looks up its children. setBuilding comes last because
    // refresh reads those views.
    ScreenAdapter.scaleGroup((ViewGroup)LayoutInflater.from(paramContext).inflate(R.layout.building_header_list_item, this));
    bindViews();
    setBuilding(paramBuilding);
  }

  private void bindViews() {
	this.messageText = ((TextView)findViewById(R.id.messageTV));
	this.loadingView = ((LoadingView)findViewById(R.id.loadingView));
    this.iconView = ((ImageView)findViewById(R.id.building_icon_imgview));
    this.levelTitle = ((TextView)findViewById(R.id.building_level_title_textview));
    this.functionText = ((TextView)findViewById(R.id.building_function_textview));
    this.upgradeButton = ((ButtonAutoFit)findViewById(R.id.building_upgrade_btn));
    this.durationText = ((TextView)findViewById(R.id.building_duration_tview));
    this.durationIcon = ((ImageView)findViewById(R.id.duration_iconimgview));
    Typeface localTypeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
    this.levelTitle.setTypeface(localTypeface);
    this.functionText.setTypeface(localTypeface);
    this.upgradeButton.setTypeface(localTypeface);
    this.durationText.setTypeface(localTypeface);
    this.upgradeButton.setOnClickListener(this.upgradeClickListener);
    this.iconView.setOnClickListener(new ShowDetailClickListener(this));
    // Passes null so the row itself runs no click action of its own; only the icon and the upgrade
    // button have listeners.
    setOnClickListener(null);
  }

  private void setBuilding(Building paramBuilding) {
    // Only the first building is kept. Later calls leave the field and the views unchanged, and
    // refresh does not run again.
    if (this.building == null) {
      this.building=paramBuilding;
      refresh();
    }
  }

  public final void showSpeedUp() {
    this.durationIcon.setVisibility(View.VISIBLE);
    this.durationText.setVisibility(View.VISIBLE);
    // The long duration is narrowed to int for the clock text.
    this.durationText.setText(AppUtils.formatClock((int) this.building.duration, true));
    this.upgradeButton.setAutoFitText(this.context.getString(R.string.ov_speed_up), ScreenAdapter.toDp(16));
    this.upgradeButton.setOnClickListener(new OpenDispatchClickListener(this));
    // A duration already at zero switches straight back to upgrade mode, which hides the clock
    // just shown.
    if (this.building.duration <= 0L) {
      showUpgrade();
    }
  }

  public final void showUpgrade() {
    this.durationIcon.setVisibility(View.GONE);
    this.durationText.setVisibility(View.GONE);
    // At or above maxLevel the button is hidden. Below it, the button gets its upgrade text and
    // listener back, but its visibility is left unchanged.
    if (this.building.level >= this.building.maxLevel) {
      this.upgradeButton.setVisibility(View.GONE);
    }else {
    	this.upgradeButton.setText(this.context.getString(R.string.upgrade));
   	    this.upgradeButton.setOnClickListener(this.upgradeClickListener);
    }

    // Any dialog still open from the upgrade flow is closed and its reference released.
    if (this.upgradeDialog != null && this.upgradeDialog.isShowing()) {
      this.upgradeDialog.dismiss();
      this.upgradeDialog = null;
    }
  }

  public final void refresh() {
    // A non-empty consume message disables the upgrade button; a null or empty message enables it.
    if (this.building.consume.getMessage() != null && this.building.consume.getMessage().length() > 0) {
        this.messageText.setVisibility(View.VISIBLE);
        this.upgradeButton.setEnabled(false);
      } else {
        this.messageText.setVisibility(View.GONE);
        this.upgradeButton.setEnabled(true);
      }
	  iconView.setBackgroundDrawable(building.getDrawable());
      // Below maxLevel the title shows the level number: level 3 gives the building_level string
      // followed by " 3". At the maximum it shows max_level and hides the button.
      if (building.level < building.maxLevel) {
    	  levelTitle.setText(String.format("%s %d", getResources().getString(R.string.building_level),building.level));
    	  upgradeButton.setVisibility(View.VISIBLE);
      }else {
    	  levelTitle.setText(this.context.getString(R.string.max_level));
    	  upgradeButton.setVisibility(View.GONE);
      }

    this.functionText.setText(this.building.description);
  }
  
  /**
   * Both onBuildingUpgraded and onBuildingUpgradeFailed restore the button, hide the loading view
   * and close the upgrade dialog. Only onBuildingUpgraded, and only for city walls, requests a
   * further update.
   */
  @Override
  public final void onBuildingUpgraded() {
	    if (this.building != null) {
	    	 if (building.level < building.maxLevel) {
	    		 upgradeButton.setVisibility(View.VISIBLE);
	    	 } else {
	    		 upgradeButton.setVisibility(View.GONE);
	    	 }
	      this.loadingView.hide();
	      if (this.upgradeDialog != null && this.upgradeDialog.isShowing()) {
	        this.upgradeDialog.dismiss();
	        this.upgradeDialog = null;
	      }

	      if (this.building.buildingType == BuildingType.CITY_WALLS)
	        ActionQueue.getInstance().requestUpdate(this);
	    }
	  }

	  @Override
	  public final void onBuildingUpgradeFailed() {
	    if (this.building != null) {
	    	 if (building.level < building.maxLevel) {
	    		 upgradeButton.setVisibility(View.VISIBLE);
	    	 } else {
	    		 upgradeButton.setVisibility(View.GONE);
	    	 }
	      if (this.upgradeDialog != null && this.upgradeDialog.isShowing()) {
	        this.upgradeDialog.dismiss();
	        this.upgradeDialog = null;
	      }
	      this.loadingView.hide();
	    }
	  }

	  /**
	   * This row does not handle tower loading, so both tower callbacks do nothing.
	   */
	  @Override
	  public final void onTowersLoaded() {
	  }

	  @Override
	  public final void onTowersLoadFailed() {
	  }

	/**
	 * Entry point for rows created through the XML constructor. A second call rebinds the views
	 * but keeps the first building.
	 */
	public void setInitHeaderView(Building paramBuilding) {
		this.bindViews();
		this.setBuilding(paramBuilding);
	  }
	
}
