/*
 * Prepares one of two transfers, chosen by the intent's "type": "soldier" moves soldiers from a
 * village to the current city under a retreat label, and "friend" sends the current city's
 * resources to another player's city. onCreate collects the units, zeroes their transport counts,
 * registers this activity as a listener on them, wires the views and calls refreshLabels. Count
 * changes call onEvent, which reruns the refresh task on the UI thread. The transport counts live
 * in shared SessionState objects, so this screen and its listeners read the same values. onDestroy
 * removes the listeners with the same keys used to register them.
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.map.DispatchSoldierDialog;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.city.Village;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.bind.callback.JsonActionListener;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.bind.callback.ShowDismissListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class FriendTransportActivity extends BaseActivity implements MenuOpenListener, ShowDismissListener, JsonActionListener, EventListener
{
    private Button backButton;
    /**
     * Only set in "soldier" mode, found among SessionState villages by the "village_id" extra. It
     * stays null in "friend" mode.
     */
    Village                    targetVillage;
    public DispatchSoldierDialog dispatchDialog;
    private Button helpButton;
    private TextView titleView;
    private ImageView bannerImage;
    private TextView   goNameView;
    private Button toButton;
    /**
     * In "soldier" mode, the village's soldiers whose count is above zero.
     */
    private List selectedUnits;
    /**
     * In "friend" mode, the five resource stocks of the current city, in grid order.
     */
    private List transportUnits;
    String type;
    Button confirmButton;
    LoadingView loadingView;
    private FriendTransportFirstItem firstItem;
    /**
     * Becomes true once a city is picked through onActivityResult. After that, refreshLabels
     * updates only the texts and leaves the grid as it is.
     */
    private boolean            targetChosen;
    ImageView toButtonImage;
    RelativeLayout toButtonLayout;
    TextView timeView;
    long      toPlayerId;
    private int       toCityX;
    private int       toCityY;
    long toCityId;
    private String    toCityName;
    public CityInfo      targetCity;

    /**
     * Scans every soldier of the village, not only the selected ones, and stops at the first with
     * a positive transport count. Only usable in "soldier" mode, since targetVillage is
     * dereferenced.
     */
    static boolean hasSelectedSoldiers(final FriendTransportActivity activity)
    {
        boolean selected = false;
        final List soldiers = activity.targetVillage.soldiers;
        for (int i = 0; i < soldiers.size(); ++i)
        {
            if (((SoldierInfo) soldiers.get(i)).getTransportCount() > 0L)
            {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * The ternary chain is an OR of five checks. For example, food, wood, stone and iron at 0 with
     * gold at 10 gives false through iron, and the last line then returns true. With all five at 0
     * it returns false.
     */
    static boolean canTransport()
    {
        final CityResources resources = SessionState.getInstance().currentCity.resources;
        final boolean food = resources.foodStock.transportCount > 0L;
        final boolean wood = resources.woodStock.transportCount > 0L ? true : food;
        final boolean stone = resources.stoneStock.transportCount > 0L ? true : wood;
        final boolean iron = resources.ironStock.transportCount > 0L ? true : stone;
        return resources.goldStock.transportCount <= 0L ? iron : true;
    }

    /**
     * The keys registered here must match the ones removed in onDestroy. Any other type registers
     * nothing.
     */
    private void registerListeners()
    {
        String s;
        List list;
        if (this.type.equals("soldier"))
        {
            s = "soldier_transport_count";
            list = this.targetVillage.soldiers;
            for (int i = 0; i < list.size(); ++i)
            {
                ((SoldierInfo) list.get(i)).addListener(this, s);
            }
        }
        else if (this.type.equals("friend"))
        {
            final CityResources resources = SessionState.getInstance().currentCity.resources;
            resources.foodStock.addListener(this, "res_transport_count");
            resources.woodStock.addListener(this, "res_transport_count");
            resources.stoneStock.addListener(this, "res_transport_count");
            resources.ironStock.addListener(this, "res_transport_count");
            resources.goldStock.addListener(this, "res_transport_count");
        }
    }

    private void refreshLabels()
    {
        if (this.type.equals("friend"))
        {
            final CityInfo currentCity = SessionState.getInstance().currentCity;
            final int posX = currentCity.posX;
            final int posY = currentCity.posY;
            final int posX2 = this.targetCity.posX;
            final int posY2 = this.targetCity.posY;
            // Builds labels such as "Name(12, 7)" from the sender's name and the current city's
            // position.
            final String s = String.format("%s(%d, %d)", PlayerAccount.getCurrent().getName(), posX, posY);
            final String s2 = String.format("%s(%d, %d)", this.targetCity.cityName, posX2, posY2);
            this.goNameView.setText(s);
            this.toButton.setText(s2);
        }
        else if (this.type.equals("soldier"))
        {
            final int x = this.targetVillage.x;
            final int y = this.targetVillage.y;
            final int posX3 = this.targetCity.posX;
            final int posY3 = this.targetCity.posY;
            // In "soldier" mode, the village is the origin and the current city is the
            // destination.
            final String string = String.format("%s(%d, %d)", this.targetVillage.getName(), x, y);
            final String s3 = String.format("%s(%d, %d)", this.targetCity.cityName, posX3, posY3);
            this.goNameView.setText(string);
            this.toButton.setText(s3);
        }
        if (!this.targetChosen)
        {
            // The grid is bound only before a target is chosen, so picking a city does not rebuild
            // the unit list or its entered counts.
            this.firstItem.bindItems(this.type, this.selectedUnits, this.transportUnits);
        }
    }

    // Travel time is the distance between both positions times the per-tile time of the chosen units
    static void updateTravelTime(final FriendTransportActivity activity)
    {
        // All coordinates start at -1, so an unknown type gives equal points and a distance of 0.
        int toY = -1;
        float timePerTile = 0.0F;
        final TextView timeView = activity.timeView;
        int fromX;
        int fromY;
        int toX;
        if (activity.type.equals("friend"))
        {
            final CityInfo currentCity = SessionState.getInstance().currentCity;
            fromX = currentCity.posX;
            fromY = currentCity.posY;
            toX = activity.targetCity.posX;
            toY = activity.targetCity.posY;
        }
        else if (activity.type.equals("soldier"))
        {
            fromX = activity.targetVillage.x;
            fromY = activity.targetVillage.y;
            toX = activity.targetCity.posX;
            toY = activity.targetCity.posY;
        }
        else
        {
            toX = -1;
            fromY = -1;
            fromX = -1;
        }
        float distance;
        // Points that share a row or column skip the square root. Otherwise the distance is
        // Euclidean, so (0,0) to (3,4) gives 5.
        if (fromX == toX)
        {
            distance = Math.abs(fromY - toY);
        }
        else if (fromY == toY)
        {
            distance = Math.abs(fromX - toX);
        }
        else
        {
            final double dxSquared = Math.pow(fromX - toX, 2.0);
            distance = (float) Math.sqrt((float) (Math.pow(fromY - toY, 2.0) + dxSquared));
        }
        // In "friend" mode, any resource with a positive transport count sets 20 per tile. If
        // nothing is entered, the rate stays 0 and the time shows 0.
        if (activity.type.equals("friend"))
        {
            final CityResources resources = SessionState.getInstance().currentCity.resources;
            if (resources.foodStock.transportCount > 0L)
            {
                timePerTile = 20.0F;
            }
            else if (resources.woodStock.transportCount > 0L)
            {
                timePerTile = 20.0F;
            }
            else if (resources.stoneStock.transportCount > 0L)
            {
                timePerTile = 20.0F;
            }
            else if (resources.ironStock.transportCount > 0L)
            {
                timePerTile = 20.0F;
            }
            else if (resources.goldStock.transportCount > 0L)
            {
                timePerTile = 20.0F;
            }
        }
        else if (activity.type.equals("soldier"))
        {
            float totalCount = 0.0F;
            float weightedTime = 0.0F;
            // The per-tile time is averaged over soldiers with a positive transport count,
            // weighted by their resetPending() value. For example, 10 soldiers at 30 and 30
            // soldiers at 10 give (300 + 300) / 40 = 15. The result is rounded up.
            for (final SoldierInfo soldier : (List<SoldierInfo>) activity.targetVillage.soldiers)
            {
                if (soldier.getTransportCount() > 0L)
                {
                    weightedTime += (float) (soldier.resetPending() * soldier.getTransportCount());
                    totalCount = soldier.getTransportCount() + totalCount;
                }
            }
            // The zero check avoids dividing when no soldier is selected, which leaves the rate at
            // 0.
            if (totalCount != 0.0F)
            {
                timePerTile = (float) Math.ceil(weightedTime / totalCount);
            }
        }
        // Example: 5 tiles at 20 per tile passes 100 to formatClock. The product is truncated to
        // int.
        timeView.setText(AppUtils.formatClock((int) (distance * timePerTile), true));
    }

    @Override
    public final void onError()
    {
        // Hides the loader and shows the confirm button again so the user can
        // retry.
        this.loadingView.hide();
        this.confirmButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onEvent(final String s)
    {
        // Listener events can fire from any thread, so the refresh is posted to this activity's UI
        // thread.
        this.runOnUiThread(new FriendTransportRefreshTask(this));
    }

    @Override
    public final void onJson(final JSONObject jsonObject)
    {
        final FriendTransportResultTask friendTransportResultTask = new FriendTransportResultTask(this, jsonObject);
        // The result task is posted through the app's current activity, which may be another
        // screen if this one is no longer in front.
        AppUtils.currentActivity.runOnUiThread(friendTransportResultTask);
    }

    @Override
    public final void onCityLoaded()
    {
    }

    @Override
    public final void onCityLoadFailed()
    {
    }

    @Override
    public final void onResourcesTransported()
    {
        // A completed transport ends this screen. A failed one instead returns the screen to its
        // editable state.
        ScreenAdapter.finishWithSlide(this);
    }

    @Override
    public final void onResourceTransportFailed()
    {
        this.loadingView.hide();
        this.confirmButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(final int n, final int n2, final Intent intent)
    {
        super.onActivityResult(n, n2, intent);
        // Only result code 1 is handled, and the intent must then be non-null. If no city in
        // SessionState has the returned c_id, the target and targetChosen stay as they were.
        if (n2 == 1)
        {
            final List<CityInfo> cities = SessionState.getInstance().cities;
            if (cities != null)
            {
                final Iterator<CityInfo> iterator = cities.iterator();
                while (iterator.hasNext())
                {
                    final CityInfo targetCity;
                    if (intent.getLongExtra("c_id", -1L) == (targetCity = iterator.next())
                            .cityId)
                    {
                        this.targetCity = targetCity;
                        this.targetChosen = true;
                        this.refreshLabels();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.friend_transport_activity);
        // The "type" extra must be present, because equals is called on it directly.
        this.type = this.getIntent().getStringExtra("type");
        this.targetChosen = false;
        if (this.type.equals("soldier"))
        {
            this.selectedUnits = new ArrayList();
            // If no village has this id, targetVillage stays null and reading its soldiers next
            // throws.
            final long longExtra = this.getIntent().getLongExtra("village_id", -1L);
            final List<Village> villages = SessionState.getInstance().villages;
            for (int n = 0; n < villages.size(); ++n)
            {
                if (villages.get(n).cityId == longExtra)
                {
                    this.targetVillage = villages.get(n);
                    break;
                }
            }
            final List<SoldierInfo> soldiers = this.targetVillage.soldiers;
            for (int n2 = 0; n2 < soldiers.size(); ++n2)
            {
                if (soldiers.get(n2).getCount() > 0L)
                {
                    this.selectedUnits.add(soldiers.get(n2));
                }
            }
        }
        else if (this.type.equals("friend"))
        {
            final CityResources resources = SessionState.getInstance().currentCity.resources;
            final Intent intent = this.getIntent();
            this.toPlayerId = intent.getLongExtra("to_player_id", -1L);
            this.toCityX = intent.getIntExtra("to_city_x", -1);
            this.toCityY = intent.getIntExtra("to_city_y", -1);
            this.toCityName = intent.getStringExtra("to_city_name");
            // The city id is read as an int extra and widened to long.
            this.toCityId = intent.getIntExtra("to_city_id", -1);
            this.transportUnits = new ArrayList();
            // This order, wood, stone, iron, food and gold, is the order handed to the grid
            // through bindItems.
            this.transportUnits.add(resources.woodStock);
            this.transportUnits.add(resources.stoneStock);
            this.transportUnits.add(resources.ironStock);
            this.transportUnits.add(resources.foodStock);
            this.transportUnits.add(resources.goldStock);
        }
        if (this.type.equals("friend"))
        {
            // In "friend" mode, the target city is built locally from the intent extras instead of
            // being taken from SessionState.
            this.targetCity = new CityInfo(null);
            this.targetCity.cityId = this.toCityId;
            this.targetCity.posX = this.toCityX;
            this.targetCity.posY = this.toCityY;
            this.targetCity.setCityName(this.toCityName);
            final CityResources resources2 = SessionState.getInstance().currentCity.resources;
            // The counts are zeroed before registerListeners runs, so these resets clear old
            // amounts without firing this activity's refresh.
            resources2.foodStock.setTransportCount(0L);
            resources2.woodStock.setTransportCount(0L);
            resources2.stoneStock.setTransportCount(0L);
            resources2.ironStock.setTransportCount(0L);
            resources2.goldStock.setTransportCount(0L);
        }
        else if (this.type.equals("soldier"))
        {
            // In "soldier" mode, the destination is always the current city, and only the selected
            // soldiers get their count reset.
            this.targetCity = SessionState.getInstance().currentCity;
            final Iterator<SoldierInfo> iterator = this.selectedUnits.iterator();
            while (iterator.hasNext())
            {
                iterator.next().setTransportCount(0L);
            }
        }
        this.registerListeners();
        ScreenAdapter.scaleGroup((ViewGroup) this.findViewById(R.id.mainLayout));
        this.dispatchDialog = (DispatchSoldierDialog) this.findViewById(R.id.transport_dialog);
        this.backButton = (Button) this.findViewById(R.id.common_view_back_btn);
        this.helpButton = (Button) this.findViewById(R.id.common_view_help_btn);
        (this.titleView = (TextView) this.findViewById(R.id.common_view_tile_textview)).setText(this.getResources().getString(R.string.transport));
        this.bannerImage = (ImageView) this.findViewById(R.id.contentBannerImg);
        this.confirmButton = (Button) this.findViewById(R.id.button_confirm);
        this.loadingView = (LoadingView) this.findViewById(R.id.loadingViewtransport);
        this.firstItem = (FriendTransportFirstItem) this.findViewById(R.id.first_item);
        this.toButtonImage = (ImageView) this.findViewById(R.id.to_btn_imgview);
        this.toButtonLayout = (RelativeLayout) this.findViewById(R.id.to_btn);
        if (this.type.equals("soldier"))
        {
            this.confirmButton.setText(R.string.retreat);
            this.titleView.setText(R.string.retreat);
            // Each mode gets its own confirm handler. For any other type, the button has no click
            // listener.
            this.confirmButton.setOnClickListener(new FriendTransportDispatchListener(this));
        }
        else if (this.type.equals("friend"))
        {
            this.confirmButton.setText(R.string.transport);
            this.titleView.setText(R.string.transport);
            this.confirmButton.setOnClickListener(new FriendTransportSendListener(this));
        }
        this.bannerImage.setVisibility(View.GONE);
        this.helpButton.setVisibility(View.GONE);
        final TextView textView = (TextView) this.findViewById(R.id.text_view_go);
        final TextView textView2 = (TextView) this.findViewById(R.id.text_view_to);
        final TextView textView3 = (TextView) this.findViewById(R.id.text_view_duration);
        this.goNameView = (TextView) this.findViewById(R.id.text_view_go_name);
        this.toButton = (Button) this.findViewById(R.id.to_btn_btn);
        this.timeView = (TextView) this.findViewById(R.id.text_view_time);
        // One bold font is loaded once and shared by all the labels and buttons below.
        final Typeface font = ScreenAdapter.loadFont("Georgia Bold.ttf");
        textView.setTypeface(font);
        textView2.setTypeface(font);
        textView3.setTypeface(font);
        this.goNameView.setTypeface(font);
        this.toButton.setTypeface(font);
        this.timeView.setTypeface(font);
        this.titleView.setTypeface(font);
        this.confirmButton.setTypeface(font);
        this.backButton.setOnClickListener(new FriendTransportBackListener(this));
        this.toButton.setOnTouchListener(new FriendTransportCityTouchListener(this));
        // Fills the origin and destination texts and binds the grid for the first time.
        this.refreshLabels();
    }

    @Override
    protected void onDestroy()
    {
        String s;
        List list;
        // Mirrors registerListeners with the same keys and objects, so the shared models stop
        // calling this activity after it is destroyed.
        if (this.type.equals("soldier"))
        {
            s = "soldier_transport_count";
            list = this.targetVillage.soldiers;
            for (int i = 0; i < list.size(); ++i)
            {
                ((SoldierInfo) list.get(i)).removeKey(this, s);
            }
        }
        else if (this.type.equals("friend"))
        {
            final CityResources resources = SessionState.getInstance().currentCity.resources;
            resources.foodStock.removeKey(this, "res_transport_count");
            resources.woodStock.removeKey(this, "res_transport_count");
            resources.stoneStock.removeKey(this, "res_transport_count");
            resources.ironStock.removeKey(this, "res_transport_count");
            resources.goldStock.removeKey(this, "res_transport_count");
        }
        super.onDestroy();
    }

}
