/*
 * One row of the resource overview, showing a city resource's icon, name, stock count, hourly
 * increase and worker count. The owner first calls subscribe, which picks the city's stock for
 * this row's slot and registers the row as its listener. It then calls bindValues, which fills the
 * text from that stock. Stock events arrive in onEvent and are handed to a per-resource refresh
 * task run on the game activity's UI thread. Detaching from the window unregisters the row and
 * drops the stock reference until the next subscribe.
 */
package com.minelor.kings_empire.overview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

public final class ResourceItemView extends RelativeLayout implements EventListener
{
    /**
     * count, efficiency and workerCount are package-visible, so classes in this package can update
     * the row's text without a rebind.
     */
    TextView count;
    TextView efficiency;
    TextView workerCount;
    /**
     * The stock this row shows. It is null before subscribe and after a detach, and is replaced on
     * each subscribe.
     */
    public ResourceStock resource;
    /**
     * Fixed at construction: 0 wood, 1 iron, 2 stone, 3 food, 4 gold; any other value binds no
     * stock.
     */
    private int slot;
    /**
     * Guards onDetachedFromWindow against unregistering twice; it starts false.
     */
    private boolean released = false;
    private Context context;
    private ImageView icon;
    private TextView title;

    public ResourceItemView(Context context, int slot)
    {
        super(context);
        this.context = context;
        this.slot = slot;
        // Inflating with this view as the parent attaches the layout to it and returns this view,
        // so root and this find the same children.
        ViewGroup root = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.resources_ov_list_item, this);
        ScreenAdapter.scaleGroup(root);
        this.icon = (ImageView) root.findViewById(R.id.ov_resources_icon_imgview);
        this.title = (TextView) root.findViewById(R.id.ov_resources_title_textview);
        this.count = (TextView) root.findViewById(R.id.ov_resources_count_textview);
        this.efficiency = (TextView) root.findViewById(R.id.ov_resources_efficiency_textview);
        this.workerCount = (TextView) root.findViewById(R.id.ov_resources_worker_count_textview);
        TextView unitTextView = (TextView) this.findViewById(R.id.unit_tview);

        // One font is loaded and applied to all five text views, including the unit label.
        Typeface typeFace = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.title.setTypeface(typeFace);
        this.count.setTypeface(typeFace);
        this.efficiency.setTypeface(typeFace);
        this.workerCount.setTypeface(typeFace);
        unitTextView.setTypeface(typeFace);

        this.setOnClickListener(new ItemClickListener(this));
    }

    /**
     * Requires a prior subscribe, since it reads the stock fields directly. Example: a stock named
     * N with count 350, 120 per hour and 4 workers shows "N:", "350", "120/" and "4".
     */
    public final void bindValues()
    {
        this.icon.setImageDrawable(this.resource.getIcon());
        String name = this.resource.getName();
        Object[] args = new Object[]{name, ":"};
        String titleText = String.format("%s%s", args);
        this.title.setText(titleText);
        long resCount = this.resource.count;
        String countText = String.valueOf(resCount);
        this.count.setText(countText);
        int increase = this.resource.increasePerHour;
        String siYeText = String.valueOf(increase);
        Object[] effArgs = new Object[]{siYeText, "/"};
        String effText = String.format("%s%s", effArgs);
        this.efficiency.setText(effText);
        int workers = this.resource.workerCount;
        String workerText = String.valueOf(workers);
        this.workerCount.setText(workerText);
    }

    @Override
    public final void onEvent(String eventName)
    {
        // The event name decides which refresh task runs, and each branch posts it through
        // MainGameActivity.runOnUiThread so the refresh touches views on the UI thread. Names
        // other than the five stock keys are ignored.
        if (eventName.equals("wood_count"))
        {
            StatsRefreshTaskA refreshTask = new StatsRefreshTaskA(this);
            MainGameActivity.getInstance().runOnUiThread(refreshTask);
        } else
        {
            String key = "iron_count";
            if (eventName.equals(key))
            {
                StatsRefreshTaskB refreshTask = new StatsRefreshTaskB(this);
                MainGameActivity.getInstance().runOnUiThread(refreshTask);
            } else
            {
                key = "stone_count";
                if (eventName.equals(key))
                {
                    StatsRefreshTaskC refreshTask = new StatsRefreshTaskC(this);
                    MainGameActivity.getInstance().runOnUiThread(refreshTask);
                } else
                {
                    key = "food_count";
                    if (eventName.equals(key))
                    {
                        StatsRefreshTaskD refreshTask = new StatsRefreshTaskD(this);
                        MainGameActivity.getInstance().runOnUiThread(refreshTask);
                    } else
                    {
                        String goldKey = "gold_count";
                        if (eventName.equals(goldKey))
                        {
                            StatsRefreshTaskE refreshTask = new StatsRefreshTaskE(this);
                            MainGameActivity.getInstance().runOnUiThread(refreshTask);
                        }
                    }
                }
            }
        }
    }

    /**
     * Points the row at the city's stock for its slot and registers the row as that stock's
     * listener under the slot's key. Any earlier stock has removeKey called with the same key
     * before the field is replaced.
     */
    public final void subscribe()
    {
        // Re-arms the detach handler so that the next detach unregisters this new registration.
        this.released = false;
        switch (slot)
        {
            case 0:
                if (this.resource != null)
                {
                    this.resource.removeKey(this, "wood_count");
                    this.resource = null;
                }
                // The stock is read from SessionState's current city at call time, so a subscribe
                // after the city changes picks up the new city's stock.
                this.resource = SessionState.getInstance().currentCity.resources.woodStock;
                this.resource.addListener(this, "wood_count");
                return;
            case 1:
                if (this.resource != null)
                {
                    this.resource.removeKey(this, "iron_count");
                    this.resource = null;
                }
                this.resource = SessionState.getInstance().currentCity.resources.ironStock;
                this.resource.addListener(this, "iron_count");
                return;
            case 2:
                if (this.resource != null)
                {
                    this.resource.removeKey(this, "stone_count");
                    this.resource = null;
                }
                this.resource = SessionState.getInstance().currentCity.resources.stoneStock;
                this.resource.addListener(this, "stone_count");
                return;
            case 3:
                if (this.resource != null)
                {
                    this.resource.removeKey(this, "food_count");
                    this.resource = null;
                }
                this.resource = SessionState.getInstance().currentCity.resources.foodStock;
                this.resource.addListener(this, "food_count");
                return;
            case 4:
                if (this.resource != null)
                {
                    this.resource.removeKey(this, "gold_count");
                    this.resource = null;
                }
                this.resource = SessionState.getInstance().currentCity.resources.goldStock;
                this.resource.addListener(this, "gold_count");
                return;
            // An unknown slot leaves resource as it was and registers nothing.
            default:
                return;
        }
    }

    @Override
    protected final void onDetachedFromWindow()
    {
        // Only the first detach after a subscribe unregisters. Clearing resource means bindValues needs a new
        // subscribe call.
        if (this.released == false)
        {
            this.released = true;
            // Each case calls removeKey with the same key that subscribe used for that slot. When
            // resource is already null, there is nothing to remove.
            switch (slot)
            {
                case 0:
                    if (this.resource != null)
                    {
                        this.resource.removeKey(this, "wood_count");
                        this.resource = null;
                        return;
                    }
                    break;
                case 1:
                    if (this.resource != null)
                    {
                        this.resource.removeKey(this, "iron_count");
                        this.resource = null;
                        return;
                    }
                    break;
                case 2:
                    if (this.resource != null)
                    {
                        this.resource.removeKey(this, "stone_count");
                        this.resource = null;
                        return;
                    }
                    break;
                case 3:
                    if (this.resource != null)
                    {
                        this.resource.removeKey(this, "food_count");
                        this.resource = null;
                        return;
                    }
                    break;
                case 4:
                    if (this.resource != null)
                    {
                        this.resource.removeKey(this, "gold_count");
                        this.resource = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
