/*
 * Top bar for the main game screen. It shows the current city's six resource counts and its name,
 * and opens the overview, territory and store screens. bindCity subscribes the bar, as an
 * EventListener, to each ResourceStock under a string key and to the city's name. When a stock
 * fires, onEvent maps the key to one of the count runnables and runs it on MainGameActivity's UI
 * thread; that runnable reads the stock back through this bar's package-private fields. unbindCity
 * undoes the subscriptions, and the guest and store touch listeners share cityTouchActive,
 * storeTouchActive and handler with this bar.
 */
package com.minelor.kings_empire.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.overview.OverviewActivity;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.widget.TextViewAutoFit;

public class MainGameTopBar extends RelativeLayout implements View.OnClickListener, EventListener {

    /**
     * When true, onInterceptTouchEvent takes every touch away from the children and onTouchEvent
     * then declines it. It is set through setInterceptChildTouch.
     */
    private boolean interceptChildTouch = false;
    /**
     * Stocks the bar is currently subscribed to, read by the count runnables. Each is null before
     * bindCity and after unbindCity.
     */
    ResourceStock woodCount;
    ResourceStock ironCount;
    ResourceStock stoneCount;
    ResourceStock foodCount;
    ResourceStock goldCount;
    ResourceStock gemsCount;
    
    /**
     * Both flags are set by the touch listeners on press and move, and read on lift to decide
     * whether to open the target screen.
     */
    boolean cityTouchActive = true;
    boolean storeTouchActive = true;
    
    /**
     * Created on the constructing thread's looper; the touch listeners post their delayed button
     * resets through it.
     */
    Handler handler = new Handler();
    
    /**
     * Context the bar was inflated with, used to look up colours and to start activities.
     */
    Context context;
    
    TextView woodText;
    TextView ironText;
    TextView stoneText;    
    TextView foodText;
    TextView goldText;
    TextView gemsText;
    RelativeLayout guestButton;
    
    TextViewAutoFit guestText;
    
    private RelativeLayout iconFrame;
    
    TextView storeText;
    
    RelativeLayout storeButton;


    public MainGameTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this bar as the root attaches the layout's views directly to the bar.
        ViewGroup group = (ViewGroup) layoutInflater.inflate(R.layout.main_game_topbar_view, this);
        
        woodText = (TextView) group.findViewById(R.id.icon_wood_textview);
        ironText = (TextView) group.findViewById(R.id.icon_iron_textview);
        stoneText = (TextView) group.findViewById(R.id.icon_stone_textview);
        foodText = (TextView) group.findViewById(R.id.icon_food_textview);
        goldText = (TextView) group.findViewById(R.id.icon_gold_textview);
        // gemsText and storeText are looked up by the same id, so both fields hold one TextView:
        // gem updates and store-button size changes act on the same label.
        gemsText = (TextView) group.findViewById(R.id.store_top_textview);
        guestText = (TextViewAutoFit) group.findViewById(R.id.guest_top_tview);
        iconFrame = (RelativeLayout) group.findViewById(R.id.child_of_icon_layout_frame);
        storeText = (TextView) group.findViewById(R.id.store_top_textview);
        guestButton = (RelativeLayout) group.findViewById(R.id.guest_top_btn);
        storeButton = (RelativeLayout) group.findViewById(R.id.store_top_btn);
        
        Typeface tf = ScreenAdapter.loadFont("Georgia Bold.ttf");
        storeText.setTypeface(tf);
        guestText.setTypeface(tf);
        woodText.setTypeface(tf);
        ironText.setTypeface(tf);
        stoneText.setTypeface(tf);
        foodText.setTypeface(tf);
        goldText.setTypeface(tf);

        iconFrame.setOnClickListener(this);
        // the buttons handle their presses through touch listeners only
        guestButton.setOnClickListener(null);
        storeButton.setOnClickListener(null);
        guestButton.setOnTouchListener(new GuestButtonTouchListener(this));
        storeButton.setOnTouchListener(new StoreButtonTouchListener(this));
        
        // If the session has no current city yet, bindCity does nothing and no stock is
        // subscribed.
        bindCity(SessionState.getInstance().currentCity);
    }
    
    /**
     * Shows a count in red when it has reached capacity or is zero or less, and in brown
     * otherwise. The capacity test runs first, so with capacity 0 and count 0 the text comes from
     * formatCount(0) rather than the literal "0". With capacity 1000, a count of 1000 shows red,
     * 500 shows brown and -3 shows "0" in red.
     */
    final void setCountText(TextView countText, long maxCount, long count) {
    	if (count >= maxCount) {
    		countText.setText(ScreenAdapter.formatCount(count));
    		countText.setTextColor(context.getResources().getColor(R.color.red));
    	} else if (count <= 0) {
    		countText.setText("0");
    		countText.setTextColor(context.getResources().getColor(R.color.red));
    	} else {
    		countText.setText(ScreenAdapter.formatCount(count));
    		countText.setTextColor(context.getResources().getColor(R.color.brown));
    	}
    }
    
     /**
      * Sets the guest label to toDp(20) and the gem label, which is also the store button's label,
      * to 14.
      */
     public final void refreshTextSizes() {
    	 guestText.setTextSize(ScreenAdapter.toDp(20));
    	 gemsText.setTextSize(14);
    }
     
    /**
     * Subscribes the bar to a city and fills every label at once. For each stock, the old
     * subscription is removed before the new stock is stored and listened to, so rebinding to
     * another city leaves no count listener on the previous city's stocks. A null city changes
     * nothing. The name label reads SessionState's current city, not the argument.
     */
    public final void bindCity(CityInfo city) {
    	
    	if (city != null) {
    		city.addListener(this, "city_name");
    		
	    	if (woodCount != null) {
	    		woodCount.removeKey(this, "wood_count");
	    		woodCount = null;
	    	}
	    	woodCount = city.resources.woodStock;
	    	woodCount.addListener(this, "wood_count");
	    	if (ironCount != null) {
	    		ironCount.removeKey(this, "iron_count");
	    		ironCount = null;
	    	}
	    	ironCount = city.resources.ironStock;
	    	ironCount.addListener(this, "iron_count");
	    	if (stoneCount != null) {
	    		stoneCount.removeKey(this, "stone_count");
	    		stoneCount = null;
	    	}
	    	stoneCount = city.resources.stoneStock;
	    	stoneCount.addListener(this, "stone_count");    	
	    	if (foodCount != null) {
	    		foodCount.removeKey(this, "food_count");
	    		foodCount = null;
	    	}
	    	foodCount = city.resources.foodStock;
	    	foodCount.addListener(this, "food_count");    	
	    	if (goldCount != null) {
	    		goldCount.removeKey(this, "gold_count");
	    		goldCount = null;
	    	}
	    	goldCount = city.resources.goldStock;
	    	goldCount.addListener(this, "gold_count");    	
	    	if (gemsCount != null) {
	    		gemsCount.removeKey(this, "gems_count");
	    		gemsCount = null;
	    	}
	    	gemsCount = city.resources.gemStock;
	    	gemsCount.addListener(this, "gems_count");    	
	    	
	    	// Gems are written as plain digits further down rather than through setCountText, so
	    	// they get no capacity colour.
	    	setCountText(woodText, woodCount.capacity, woodCount.count);
	    	setCountText(ironText, ironCount.capacity, ironCount.count);
	    	setCountText(stoneText, stoneCount.capacity, stoneCount.count);
	    	setCountText(foodText, foodCount.capacity, foodCount.count);
	    	setCountText(goldText, goldCount.capacity, goldCount.count);
	        
	    	guestText.setAutoFitText(SessionState.getInstance().currentCity.cityName,
	    			  ScreenAdapter.toDp(20));
	        if (gemsCount.count <= 0) {
	        	gemsText.setText("0");
	        } else {
	        	gemsText.setText(String.valueOf(gemsCount.count));
	        }
        
    	}
    }
    
    @Override
    public final void onEvent(final String type) {
    	if (type.equals("wood_count")) {
    		    		
    		Runnable woodCountRunnable = new WoodCountRunnable(this);
        	MainGameActivity.getActivity().runOnUiThread(woodCountRunnable );
            
    	} else if (type.equals("iron_count")) {
    		
    		Runnable ironCountRunnable = new IronCountRunnable(this);
        	MainGameActivity.getActivity().runOnUiThread(ironCountRunnable );

    	} else if (type.equals("stone_count")) {
    		
    		Runnable stoneCountRunnable = new StoneCountRunnable(this);
        	MainGameActivity.getActivity().runOnUiThread(stoneCountRunnable );

    	} else if (type.equals("food_count")) {
    		
    		Runnable foodCountRunnable = new FoodCountRunnable(this);
        	MainGameActivity.getActivity().runOnUiThread(foodCountRunnable );

    	} else if (type.equals("gold_count")) {
    		
    		Runnable goldCountRunnable = new GoldCountRunnable(this);
        	MainGameActivity.getActivity().runOnUiThread(goldCountRunnable );

    	} else if (type.equals("gems_count")) {
    		
    		Runnable gemsCountRunnable = new GemsCountRunnable(this);
        	MainGameActivity.getActivity().runOnUiThread(gemsCountRunnable );
    		
    		
    	}  else if (type.equals("city_name")) {
    		
    		Runnable cityNameRunnable = new CityNameRunnable(this);
        	MainGameActivity.getActivity().runOnUiThread(cityNameRunnable );
    		
    		
    	}
    }
    
    /**
     * Removes every stock subscription made by bindCity and nulls the stored stocks, so a later
     * bindCity starts from nothing. The name listener is removed from whichever city SessionState
     * holds at the moment of the call.
     */
    public final void unbindCity() {
    	
    	if (woodCount != null) {
    		woodCount.removeKey(this, "wood_count");
    		woodCount = null;
    	}
    	if (ironCount != null) {
    		ironCount.removeKey(this, "iron_count");
    		ironCount = null;
    	}
    	if (stoneCount != null) {
    		stoneCount.removeKey(this, "stone_count");
    		stoneCount = null;
    	}    	
    	if (foodCount != null) {
    		foodCount.removeKey(this, "food_count");
    		foodCount = null;
    	} 
    	if (goldCount != null) {
    		goldCount.removeKey(this, "gold_count");
    		goldCount = null;
    	}    	
    	if (gemsCount != null) {
    		gemsCount.removeKey(this, "gems_count");
    		gemsCount = null;
    	}
    	if (SessionState.getInstance().currentCity != null) {
        	SessionState.getInstance().currentCity.removeKey(this, "city_name");    		
    	}

    }

    @Override
    public void onClick(View v) {
        // Only the icon frame is registered for clicks. It opens OverviewActivity with SINGLE_TOP,
        // so an overview already on top is reused.
        switch (v.getId()) {
            case R.id.child_of_icon_layout_frame:
            	Intent intentOfOverview = new Intent(context, OverviewActivity.class);
            	intentOfOverview.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            	context.startActivity(intentOfOverview);            
            	break;            
            default:
                break;
        }
    }
    
    

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // while intercepting, children never see the touch
        return interceptChildTouch?true:super.onInterceptTouchEvent(ev);
    }

    /**
     * While intercepting, returning false leaves the touch unhandled by both the bar and its
     * children.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return interceptChildTouch?false:super.onTouchEvent(event);
    }
    

    public void setInterceptChildTouch(boolean interceptChildTouch) {
        this.interceptChildTouch = interceptChildTouch;
    }


}
