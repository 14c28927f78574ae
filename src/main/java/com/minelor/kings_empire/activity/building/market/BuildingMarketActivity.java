/*
 * Hosts the market screen for one building of the current city, with buy, sell and my-goods tabs
 * that share one content container. Tab click listeners swap the view in that container and flip
 * the three mode flags, calling release between swaps to drop the old views. The activity listens
 * for the building's level and duration events under keys built from its template key. It hands
 * those events to runnables on the UI thread, which update the my-goods header.
 */
package com.minelor.kings_empire.activity.building.market;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.system.BaseActivity;

public class BuildingMarketActivity extends BaseActivity implements EventListener
{
  MarketBuyView    buyView;
  MarketMyGoodsView myGoodsView;
  MarketSellView   sellView;
  Building            building;
  private Button      backButton;
  RelativeLayout      contentContainer;
  private Button      helpButton;
  Button              sellButton;
  private TextView    titleView;
  Button              myGoodsButton;
  /**
   * All three mode flags start false even though onCreate shows the buy view, so the first click
   * on the buy tab rebuilds that view.
   */
  boolean             isBuyMode    = false;
  boolean             isMyGoodsMode = false;
  boolean             isSellMode   = false;
  Button              buyButton;

  // Event keys are scoped to this building's template key.
  private String buildKey(String key)
  {
    // Example: key "level" with template key "market" gives "level_market". This method reads
    // this.building, so it can only run after building is assigned.
    return String.format("%s_%s", new Object[] { key, this.building.template.key });
  }

  /**
   * Unbinds the sell view and calls refreshGoodsItems on the my-goods view before dropping all
   * three view references. It then clears the current city's timed events. It runs on every tab
   * switch and from onDestroy, so each step tolerates null views.
   */
  final void release()
  {
    if (this.sellView != null)
      this.sellView.unbind();
    this.buyView = null;
    this.sellView = null;
    if (this.myGoodsView != null)
      this.myGoodsView.refreshGoodsItems();
    this.myGoodsView = null;
    SessionState.getInstance().currentCity.timedEvents = null;
  }

  /**
   * Asks the my-goods view to request its goods again; it does nothing while another tab is shown.
   */
  public final void refresh()
  {
    if (this.myGoodsView != null)
      this.myGoodsView.requestMyGoods();
  }

  /**
   * Passes a selection index to the buy view; it is ignored when the buy tab is not shown.
   */
  public final void setSelectedIndex(int index)
  {
    if (this.buyView != null)
      this.buyView.selectGoodsItem(index);
  }

  @Override
  public final void onEvent(String key)
  {
    // The runnables touch views, so they are posted with runOnUiThread. Keys that match neither
    // this building's level key nor its duration key are ignored.
    if (key.equals(buildKey("level")))
      runOnUiThread(new LevelRunnable(this));
    else if (key.equals(buildKey("duration")))
      runOnUiThread(new DurationRunnable(this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.building_market_activity);
    BuildingType buildingType = (BuildingType)getIntent().getSerializableExtra("building_type");
    Building newBuilding = SessionState.getInstance().currentCity.getBuilding(buildingType);
    // If a building is already set, its old listeners are removed first, so the activity is not
    // registered twice.
    if (this.building != null)
    {
      this.building.removeKey(this, buildKey("duration"));
      this.building.removeKey(this, buildKey("level"));
      this.building = null;
    }
    this.building = newBuilding;
    // building must be assigned before these calls, since buildKey reads its template key.
    this.building.addListener(this, buildKey("duration"));
    this.building.addListener(this, buildKey("level"));
    ScreenAdapter.scaleGroup((ViewGroup)findViewById(R.id.mainLayout));
    this.buyButton = ((Button)findViewById(R.id.market_buy_btn));
    this.sellButton = ((Button)findViewById(R.id.market_sell_btn));
    this.myGoodsButton = ((Button)findViewById(R.id.market_mygoods_btn));
    this.contentContainer = ((RelativeLayout)findViewById(R.id.market_container_view));
    this.titleView = ((TextView)findViewById(R.id.common_view_tile_textview));
    this.titleView.setText(this.building.getLocalizedName());
    this.backButton = ((Button)findViewById(R.id.common_view_back_btn));
    this.helpButton = ((Button)findViewById(R.id.common_view_help_btn));
    this.buyView = new MarketBuyView(this);
    Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
    this.buyButton.setTypeface(typeface);
    this.sellButton.setTypeface(typeface);
    this.myGoodsButton.setTypeface(typeface);
    this.contentContainer.addView(this.buyView);
    this.buyButton.setOnClickListener(new BuyTabClickListener(this));
    this.sellButton.setOnClickListener(new SellTabClickListener(this));
    this.myGoodsButton.setOnClickListener(new MyGoodsTabClickListener(this));
    this.backButton.setOnClickListener(new BackClickListener(this));
    this.helpButton.setOnClickListener(new HelpClickListener(this));
  }

  @Override
  protected void onDestroy()
  {
    // Views and the city's market goods list are released before the activity is torn down.
    release();
    // Uses the same keys as onCreate, so the listeners registered there are the ones removed.
    if (this.building != null)
    {
      this.building.removeKey(this, buildKey("duration"));
      this.building.removeKey(this, buildKey("level"));
    }
    super.onDestroy();
  }
}
