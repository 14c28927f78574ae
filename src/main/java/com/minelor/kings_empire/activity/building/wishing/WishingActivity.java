/*
 * Runs the wishing-well screen. It asks the action queue for a pool of rewards, shuffles 16 of
 * them into slots, loads their icons, and on each wish sends a request while a highlight spins
 * around the slots. Replies come back through onList: a list of two or more items is the pool, and
 * a single item is a wish's result, whose slot is found by matching level, reward type and amount.
 * Free wishes are counted by the current city's wishing count, which is watched through a
 * "building_wishing_count" listener. The spin uses a java.util.Timer task and 16 short translate
 * animations, sharing package-visible fields such as animIndex, wishStep, spinDelay and
 * selectedIndex with helper objects built with this activity; showReward ends the spin by
 * crediting the reward and flying a copy of the chosen slot.
 */
package com.minelor.kings_empire.activity.building.wishing;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListActionListener;
import com.minelor.kings_empire.store.StoreActivity;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as click handler, list listener for ActionQueue replies, city event listener and image
 * download listener, so every one of those callbacks lands on this one instance and its fields.
 */
public class WishingActivity extends BaseActivity implements View.OnClickListener, ListActionListener, EventListener, DownloadListener {
	//wish button
    public Button wishButton;
    
    //close button
    Button closeButton;
    //help button
    private Button infoButton;
    
    //wish background
    ImageView wishBgImage;
    
    //wish item image
    ImageView wishSlotImage1;
    /**
     * Slot n shows entry n-1 of wishList: image messages carry what = index + 1, and showReward
     * maps selectedIndex 0 to wishSlotImage1 through 15 to wishSlotImage16.
     */
    ImageView wishSlotImage2;
    ImageView wishSlotImage3;
    ImageView wishSlotImage4;
    ImageView wishSlotImage5;
    ImageView wishSlotImage6;
    ImageView wishSlotImage7;
    ImageView wishSlotImage8;
    ImageView wishSlotImage9;
    ImageView wishSlotImage10;
    ImageView wishSlotImage11;
    ImageView wishSlotImage12;
    ImageView wishSlotImage13;
    ImageView wishSlotImage14;
    ImageView wishSlotImage15;
    ImageView wishSlotImage16;
    
    //wish item label
    TextView rewardLabel1;
    /**
     * Labels follow the same numbering as the slot images; showReward copies the selected one into
     * rewardText.
     */
    TextView rewardLabel2;
    TextView rewardLabel3;
    TextView rewardLabel4;
    TextView rewardLabel5;
    TextView rewardLabel6;
    TextView rewardLabel7;
    TextView rewardLabel8;
    TextView rewardLabel9;
    TextView rewardLabel10;
    TextView rewardLabel11;
    TextView rewardLabel12;
    TextView rewardLabel13;
    TextView rewardLabel14;
    TextView rewardLabel15;
    TextView rewardLabel16;
    
    //wish count
    private TextView wishCountText;
    
    //reward image view
    RelativeLayout rewardLayout;
    ImageView rewardImage;
    TextView rewardText;
    Animation rewardMoveAnim;
    /**
     * Start point of the reward flight, taken from the selected slot's left and top in showReward;
     * when selectedIndex hits no case, the values from the previous wish are reused.
     */
    float rewardX;
    float rewardY;

    //high light image view
    ImageView highlightImage;
    /**
     * Rebuilt on every startHighlight call, so no state carries over between highlights.
     */
    Animation highlightAnim;

    //wishing loading animation view
    LoadingView loadingView;
    
    //about city info
    private CityInfo wishData;
    /**
     * Display copy of the city's count, clamped at zero; the wish button checks
     * wishData.wishingCount itself, not this value.
     */
    private int wishCount;
    
    //about item list need showed
    private ArrayList wishList;
    /**
     * Replaced by the single item of each result, and read by showReward to decide what to credit.
     */
    WishingItem currentWish;  //result of the current wish
    
    //animation which make the slot spin
    ArrayList animations;
    /**
     * Index into animations of the ring step that onList starts on wishBgImage; it starts at 0 in
     * onCreate.
     */
    int animIndex;
    /**
     * A cancelled TimerTask cannot be scheduled again, so each restart builds a new
     * SpeedAdjustTimerTask rather than reusing this one.
     */
    TimerTask spinTask;
    
    //buy confirm dialog
    CustomDialog messageDialog;
    
    /**
     * Whether the current wish is paid with gems.
     */
    private static boolean doubleWish = false;
    
    private boolean rewardShown = false;

    private int unusedCount = 0;
    
	/**
	 * Called when a request fails; re-enables both buttons and clears isWishing so the player can
	 * try again.
	 */
	@Override
	public final void onError() {
		closeButton.setEnabled(true);
		wishButton.setEnabled(true);
		isWishing = false;
	}
    
    //whether a wish request is in progress
    boolean isWishing = false;

	/**
	 * Refreshes the count label whenever the city reports a new wishing count.
	 */
	@Override
	public final void onEvent(String eventType) {
		if (eventType.equals("building_wishing_count")) {
			wishCount = wishData.wishingCount;
			// A negative count shows as zero, so -2 displays as 0.
			wishCount = (wishCount < 0)? 0 : wishCount;
			wishCountText.setText(getString(R.string.wish_amount) + wishCount);
	    }
	}

	/**
	 * Splits on list size: two or more entries replace the slot pool, anything smaller is treated
	 * as the result of a wish and starts the spin.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void onList(ArrayList modelList) {
		/*
		 * two or more items are the rewards to show in the slots,
		 * a single item is the result of a wish
		 */
		if (modelList == null || modelList.size() < 2) {
			//a single item is handled below
		} else {
			/*
			 * Randomly selected items
			 */
			int size = modelList.size();
			ArrayList randomList = new ArrayList();
	        ArrayList srcList = new ArrayList();
	        
	        // Copies the pool so entries can be removed while picking without touching the
	        // caller's list.
	        for (int i = 0; i < size; i++) {
	            srcList.add((WishingItem) modelList.get(i));
	        }
	        Random random = new Random();
	        
	        //generate item list
	        for (int i = 0; i < size; i++) {
	            // Picks one of the size - i entries still left and removes it, so each entry is
	            // taken exactly once; with 16 items the first pick is from 16 and the last from 1.
	            int index = random.nextInt(size - i);
	            randomList.add((WishingItem) srcList.get(index));
	            srcList.remove(index);
	        }
			
			//load the slot images
			wishList = randomList;
			
			// loadWishImages reads indexes 0 to 15, so the pool must hold at least 16 entries.
			loadWishImages();
			
		    return;
		}

		// Here the list holds the single item of a wish result.
		if (modelList.get(0) != null) {
			currentWish = (WishingItem)modelList.get(0);
			int index = -1;
			
			//search for the slot of the current item
		    if (wishList != null && currentWish != null) {
		        for (int i = 0; i < wishList.size(); i++) {
		        	WishingItem wi = new WishingItem();
		        	wi = (WishingItem) wishList.get(i);
		            // A slot matches only when level, reward type and amount all agree; the loop
		            // stops at the first hit, so duplicates resolve to the lowest slot and no hit
		            // leaves index at -1.
		            if (wi.level == currentWish.level &&
		            		wi.rewardType == currentWish.rewardType &&
		            		wi.amount == currentWish.amount) {
		                index = i;
		                break;
		            }
		        }
		    }
		    
		    // With -1, showReward's switch takes the default branch and the reward view keeps the
		    // previous slot's image and text.
		    selectedIndex = index;
		}
        
        // a paid wish uses one of the gems
        if (doubleWish) {
            doubleWish = false;
            // A gem-paid wish takes exactly one gem from the city stock when its result arrives,
            // not when it is requested.
            long newWishCount = SessionState.getInstance().currentCity.resources.gemStock.count - 1L;
            SessionState.getInstance().currentCity.resources.gemStock.setCount(newWishCount);
        }
        // Every result lowers the city's wishing count by one, whether the wish was free or paid
        // with gems.
        wishData.setWishingCount(wishData.wishingCount - 1);
        
        // Resets the shared spin state that the timer task and animation listeners read before the
        // first ring step starts.
        spinDelay = 500;
        wishStep = 0;
        // Starts the ring step at animIndex on the background highlight; the spin continues from
        // there through SpinAnimationListener.
        if (animations.get(animIndex) != null) {
            wishBgImage.startAnimation((Animation)(animations.get(animIndex)));
        }
	}

    /**
     * Step counter for the spin, reset to 0 on every wish click and every result.
     */
    int wishStep = 0;
    
    /**
     * Slot index of the current result, or -1 when no slot matched it.
     */
    int selectedIndex = -1;

    int highlightIndex = 0;

    /**
     * A failed download is ignored and does not raise loadedImageCount, so that icon never counts
     * toward the threshold.
     */
    @Override
    public void didFailedDownImage(int statusCode) {
    }

    @Override
	public void didFinishedDownImage(String imageName, Drawable imageObject) {
    	// Counts completed downloads, not slots, so one download that fills several slots still
    	// adds one.
    	loadedImageCount++;
    	
        /*
         * post every slot whose icon is the downloaded image
         */
    	for (int i = 0; i < 16; i++) {
    		WishingItem wi = new WishingItem();
            wi = (WishingItem) wishList.get(i);

            String urlString = wi.iconName;
            if (urlString != null && urlString.equals(imageName)) {
        		int level = wi.level;
    			
    			Message msg = new Message();
    			msg.obj = imageObject;
    			// what carries the slot number 1 to 16 and arg1 the item level; LOAD_IMAGES is
    			// 100, outside that range.
    			msg.what = i + 1;
    			msg.arg1 = level;
    			handler.sendMessage(msg);
    		}
    	}

        // Slots with no icon name use the bundled gem icon and are counted when posted in
        // loadWishImages. From the 13th counted slot on, every completion sends
        // LOAD_IMAGES again.
        if (loadedImageCount > 12) {
            handler.sendEmptyMessage(LOAD_IMAGES);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.button_wishing_close:
            finish();
            break;

        case R.id.button_wishing_info:
        	Intent intent = new Intent();
            // The help screen gets the wishing-well building type so it can show that building's
            // help.
            intent.putExtra("building_type", BuildingType.WISHING_WELL);
            intent.setClass(WishingActivity.this, GameHelpActivity.class);
            startActivity(intent);
            break;
            
        case R.id.button_wishing: // wish action
        	if (!isWishing) {
            	//don't allow repetition click
                wishButton.setEnabled(false);
                closeButton.setEnabled(false);

            	// The running task is cancelled and replaced because java.util.Timer throws
            	// IllegalStateException when given a task that was already scheduled or cancelled.
            	spinTask.cancel();
            	spinTask = new SpeedAdjustTimerTask(WishingActivity.this);
            	// First run after 500 ms, then every 30 ms, the same timing as in onCreate.
            	spinTimer.schedule(spinTask, 500, 30);
                
                rewardLayout.clearAnimation();
                // Hides the previous reward before a new spin.
                rewardLayout.setVisibility(View.INVISIBLE);
                // Resets the spin step before deciding whether the wish can go ahead.
                wishStep = 0;
                
                // Checks the city's own count, not the clamped display copy.
                if (wishData.wishingCount <= 0) {
                    String showMsg = null;
                    
                    // With gems, the buttons stay disabled while the dialog offers a paid wish.
                    if (wishData.resources.gemStock.count > 0) {
                    	showMsg = getString(R.string.wishes_run_out);
                        messageDialog = CustomDialog.createPromptWithCancelDialog(WishingActivity.this,getString(R.string.oops), showMsg);
                        messageDialog.setConfirmText(getString(R.string.wish_ok));
                    } else {
	                    showMsg = getString(R.string.wishes_run_out);
	                    messageDialog = CustomDialog.createPromptWithCancelDialog(WishingActivity.this, getString(R.string.oops), showMsg);
	                    messageDialog.setConfirmText(getString(R.string.buy_confirm));
	                    // Without gems, confirming only opens the store, so the buttons are
	                    // re-enabled at once.
	                    closeButton.setEnabled(true);
						wishButton.setEnabled(true);
						isWishing = false;
                    }
                    
                    // The confirm listener is this activity, so the confirm click comes back
                    // through onClick.
                    messageDialog.setConfirmListener(WishingActivity.this);
                    messageDialog.setCancelListener(new DismissClickListener(WishingActivity.this));
                    messageDialog.show();
                } else {

                	// Blocks further wish clicks until showReward or onError clears the flag.
                	isWishing = true;
                	
                	doubleWish = false;
                	// The third argument is 0 for a free wish here and 1 for the gem-paid wish
                	// below.
                	ActionQueue.getInstance().add(PlayerAccount.getCurrent().getServer(),
				            						wishData.cityId,
				            						0,
				            						WishingActivity.this);
                }
        	}
            break;

        case R.id.dialog_double_ok: // not have choice , need pay gems
            if (messageDialog != null) {
                messageDialog.dismiss();
				isWishing = false;
            }
            
            // Gems are checked again at confirm time, since the stock may have changed while the
            // dialog was open.
            if (wishData.resources.gemStock.count > 0) {
				isWishing = true;

				// Set before queuing so that onList charges one gem when this result arrives.
				doubleWish = true;
             	ActionQueue.getInstance().add(PlayerAccount.getCurrent().getServer(),
     					wishData.cityId,
     					1,
     					WishingActivity.this);
            } else {
            	isWishing = false;
                Intent it = new Intent();
                it.setClass(WishingActivity.this, StoreActivity.class);
                startActivity(it);
            }
            break;

        default:
            break;
        }

    }

    /**
     * Builds the screen, registers for count updates, starts the spin timer and asks for the
     * reward pool.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.building_wishing_activity);
        
		// Scales the whole layout tree to the screen before any view is looked up or measured.
		ScreenAdapter.scaleGroupAll((ViewGroup)findViewById(R.id.mainLayout_wishwell));
		
        closeButton = (Button) findViewById(R.id.button_wishing_close);
        infoButton = (Button) findViewById(R.id.button_wishing_info);
        wishButton = (Button) findViewById(R.id.button_wishing);

        wishBgImage = (ImageView) findViewById(R.id.image_view_wishing_bg);
        wishBgImage.setVisibility(View.INVISIBLE);
        
        wishSlotImage1 = (ImageView) findViewById(R.id.image_view_wishing1);
        wishSlotImage2 = (ImageView) findViewById(R.id.image_view_wishing2);
        wishSlotImage3 = (ImageView) findViewById(R.id.image_view_wishing3);
        wishSlotImage4 = (ImageView) findViewById(R.id.image_view_wishing4);
        wishSlotImage5 = (ImageView) findViewById(R.id.image_view_wishing5);
        wishSlotImage6 = (ImageView) findViewById(R.id.image_view_wishing6);
        wishSlotImage7 = (ImageView) findViewById(R.id.image_view_wishing7);
        wishSlotImage8 = (ImageView) findViewById(R.id.image_view_wishing8);
        wishSlotImage9 = (ImageView) findViewById(R.id.image_view_wishing9);
        wishSlotImage10 = (ImageView) findViewById(R.id.image_view_wishing10);
        wishSlotImage11 = (ImageView) findViewById(R.id.image_view_wishing11);
        wishSlotImage12 = (ImageView) findViewById(R.id.image_view_wishing12);
        wishSlotImage13 = (ImageView) findViewById(R.id.image_view_wishing13);
        wishSlotImage14 = (ImageView) findViewById(R.id.image_view_wishing14);
        wishSlotImage15 = (ImageView) findViewById(R.id.image_view_wishing15);
        wishSlotImage16 = (ImageView) findViewById(R.id.image_view_wishing16);
        
        rewardLabel1 = (TextView) findViewById(R.id.text_view_wishing1);
        rewardLabel2 = (TextView) findViewById(R.id.text_view_wishing2);
        rewardLabel3 = (TextView) findViewById(R.id.text_view_wishing3);
        rewardLabel4 = (TextView) findViewById(R.id.text_view_wishing4);
        rewardLabel5 = (TextView) findViewById(R.id.text_view_wishing5);
        rewardLabel6 = (TextView) findViewById(R.id.text_view_wishing6);
        rewardLabel7 = (TextView) findViewById(R.id.text_view_wishing7);
        rewardLabel8 = (TextView) findViewById(R.id.text_view_wishing8);
        rewardLabel9 = (TextView) findViewById(R.id.text_view_wishing9);
        rewardLabel10 = (TextView) findViewById(R.id.text_view_wishing10);
        rewardLabel11 = (TextView) findViewById(R.id.text_view_wishing11);
        rewardLabel12 = (TextView) findViewById(R.id.text_view_wishing12);
        rewardLabel13 = (TextView) findViewById(R.id.text_view_wishing13);
        rewardLabel14 = (TextView) findViewById(R.id.text_view_wishing14);
        rewardLabel15 = (TextView) findViewById(R.id.text_view_wishing15);
        rewardLabel16 = (TextView) findViewById(R.id.text_view_wishing16);

        wishCountText = (TextView) findViewById(R.id.text_view_wishing_count);
        TextView wishingTitle = (TextView) findViewById(R.id.text_view_wishing_title);

        loadingView = (LoadingView) findViewById(R.id.loadingView);
        // The loading view is shown and the wish button hidden while the reward pool is fetched.
        loadingView.show();
        wishButton.setVisibility(View.INVISIBLE);
        
        rewardLayout = (RelativeLayout) findViewById(R.id.relativelayout_wishing_reward);
        rewardLayout.setVisibility(View.INVISIBLE);
        rewardImage = (ImageView) findViewById(R.id.image_view_reward);
        rewardText = (TextView) findViewById(R.id.text_view_reward);

        highlightImage = (ImageView) findViewById(R.id.image_hight);
        highlightImage.setVisibility(View.INVISIBLE);
        
        Typeface font = ScreenAdapter.loadFont("Georgia Bold.ttf");
        wishButton.setTypeface(font);
        rewardLabel1.setTypeface(font);
        rewardLabel2.setTypeface(font);
        rewardLabel3.setTypeface(font);
        rewardLabel4.setTypeface(font);
        rewardLabel5.setTypeface(font);
        rewardLabel6.setTypeface(font);
        rewardLabel7.setTypeface(font);
        rewardLabel8.setTypeface(font);
        rewardLabel9.setTypeface(font);
        rewardLabel10.setTypeface(font);
        rewardLabel11.setTypeface(font);
        rewardLabel12.setTypeface(font);
        rewardLabel13.setTypeface(font);
        rewardLabel14.setTypeface(font);
        rewardLabel15.setTypeface(font);
        rewardLabel16.setTypeface(font);
        wishCountText.setTypeface(font);
        rewardText.setTypeface(font);
        wishingTitle.setTypeface(font);
        
        closeButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        wishButton.setOnClickListener(this);

        //listen notification for wish count
        if (wishData != null) {
            wishData.removeKey(this,
                    "building_wishing_count");
            wishData = null;
        }
        wishData = SessionState.getInstance().getCurrentCity();
        wishData.addListener(this,
                "building_wishing_count");

        // Sets the initial label the same way onEvent does, clamping negative counts to zero.
        wishCount = wishData.wishingCount;
        wishCount = (wishCount < 0)? 0: wishCount;
        wishCountText.setText(getString(R.string.wish_amount) + wishCount);
        currentWish = new WishingItem();
        animations = new ArrayList();
		spinTimer = new Timer();
		spinTask = new SpeedAdjustTimerTask(WishingActivity.this);
		// The spin task first runs after 500 ms and then every 30 ms until a reward is shown.
		// Each wish schedules a new one.
		spinTimer.schedule(spinTask, 500, 30);
		animIndex = 0;
        wishList = new ArrayList();
        buildAnimations();
        // The first request uses city id -1 with this activity as listener; its list reply is
        // handled by onList.
        ActionQueue.getInstance().add(PlayerAccount.getCurrent().getServer(),
				-1L,
				0,
				WishingActivity.this);

        //change activity effect
        WishingActivity.this.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
    }

    Timer spinTimer = null;
    /**
     * Starts at 100 and is set to 500 by onList each time a result arrives.
     */
    long spinDelay = 100;

    /**
     * Posts every slot's icon to the handler: bundled ones at once, downloaded ones from
     * didFinishedDownImage.
     */
    private void loadWishImages() {
        // The counter restarts for each new pool so counts from an earlier load do not carry over.
        loadedImageCount = 0;
        for (int i = 0; i < 16; i++) {
        	WishingItem wi = new WishingItem();
            wi = (WishingItem) wishList.get(i);
            String urlString = wi.iconName;
        	// A non-null icon name is fetched in the background, and its drawable arrives later in
        	// didFinishedDownImage.
        	if (urlString != null) {
        		new ImageDownloader(urlString, WishingActivity.this).start();
        	} else {
                // Slots with no icon name use the bundled gem drawable and count as loaded
                // immediately.
                Drawable icon = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.icon_gems));
                int level = wi.level;
    			Message msg = new Message();
    			msg.obj = icon;
    			msg.what = i + 1;
    			msg.arg1 = level;
    			handler.sendMessage(msg);
    			loadedImageCount++;
        	}
        }
        // If 13 or more slots use the gem icon, for example all 16, the threshold is reached here
        // and no download callback is needed.
        if (loadedImageCount > 12) {
            handler.sendEmptyMessage(LOAD_IMAGES);
        }
    }

    /**
     * Receives the per-slot image messages and the LOAD_IMAGES signal.
     */
    Handler handler = new WishingHandler(this);

    /**
     * 100 lies outside the slot numbers 1 to 16 carried in what, so the two message kinds cannot
     * collide.
     */
    private static final int LOAD_IMAGES = 100;
    
    private int loadedImageCount = 0;
    
    /**
     * Unregisters from the city, clears running animations and stops the timer before the activity
     * goes away.
     */
    @Override
    protected void onDestroy() {
        // Removes the count listener so the city no longer calls back into a destroyed activity.
        if (wishData != null) {
            wishData.removeKey(this,
                    "building_wishing_count");
            wishData = null;
        }
        
        wishSlotImage1 = null;
        wishSlotImage2 = null;
        wishSlotImage3 = null;
        wishSlotImage4 = null;
        wishSlotImage5 = null;
        wishSlotImage6 = null;
        wishSlotImage7 = null;
        wishSlotImage8 = null;
        wishSlotImage9 = null;
        wishSlotImage10 = null;
        wishSlotImage12 = null;
        wishSlotImage13 = null;
        wishSlotImage14 = null;
        wishSlotImage15 = null;
        wishSlotImage16 = null;
        wishSlotImage11 = null;
        wishBgImage.clearAnimation();
        wishBgImage = null;
        rewardLayout.clearAnimation();
        rewardLayout = null;
        
		// Timer.cancel discards any scheduled task, and the current task is cancelled as well.
		if (spinTimer != null) {
			spinTimer.cancel();
			spinTask.cancel();
			spinTimer = null;
		}
        super.onDestroy();
    }

    /*
     * applies the won reward and moves the reward view from the selected slot
     */
    void showReward() {
        // Re-enables the buttons and clears isWishing first, so a new wish is allowed even while
        // the reward is still flying.
        closeButton.setEnabled(true);
        wishButton.setEnabled(true);
        isWishing = false;
        if (spinTimer != null) {
            spinTask.cancel();
        }
        // Type 0 adds level gems, e.g. level 3 with 10 gems gives 13; types 2 and 3 add level to
        // the city item named by iconName, and other types credit nothing here.
        if (currentWish.rewardType == 0) {
            long gems = SessionState.getInstance().currentCity.resources.gemStock.count;
            SessionState.getInstance().currentCity.resources.gemStock.setCount(gems + currentWish.level);
        } else if (2 == currentWish.rewardType) {
            if (currentWish.iconName != null) {
                Item item = SessionState.getInstance().currentCity.getItem(currentWish.iconName);
                if (item != null) {
                    item.count = item.count + currentWish.level;
                }
            }
        } else if (3 == currentWish.rewardType && currentWish.iconName != null) {
            Item item = SessionState.getInstance().currentCity.getItem(currentWish.iconName);
            if (item != null) {
                item.count = item.count + currentWish.level;
            }
        }
        // The spin highlight is removed so that only the reward view is visible.
        wishBgImage.setVisibility(View.GONE);
        // Copies the selected slot's image and label into the reward view and records where that
        // slot sits.
        switch (selectedIndex) {
        case 0:
            rewardImage.setImageDrawable(wishSlotImage1.getDrawable());
            rewardText.setText(rewardLabel1.getText());
            rewardX = wishSlotImage1.getLeft();
            rewardY = wishSlotImage1.getTop();
            break;
        case 1:
            rewardImage.setImageDrawable(wishSlotImage2.getDrawable());
            rewardText.setText(rewardLabel2.getText());
            rewardX = wishSlotImage2.getLeft();
            rewardY = wishSlotImage2.getTop();
            break;
        case 2:
            rewardImage.setImageDrawable(wishSlotImage3.getDrawable());
            rewardText.setText(rewardLabel3.getText());
            rewardX = wishSlotImage3.getLeft();
            rewardY = wishSlotImage3.getTop();
            break;
        case 3:
            rewardImage.setImageDrawable(wishSlotImage4.getDrawable());
            rewardText.setText(rewardLabel4.getText());
            rewardX = wishSlotImage4.getLeft();
            rewardY = wishSlotImage4.getTop();
            break;
        case 4:
            rewardImage.setImageDrawable(wishSlotImage5.getDrawable());
            rewardText.setText(rewardLabel5.getText());
            rewardX = wishSlotImage5.getLeft();
            rewardY = wishSlotImage5.getTop();
            break;
        case 5:
            rewardImage.setImageDrawable(wishSlotImage6.getDrawable());
            rewardText.setText(rewardLabel6.getText());
            rewardX = wishSlotImage6.getLeft();
            rewardY = wishSlotImage6.getTop();
            break;
        case 6:
            rewardImage.setImageDrawable(wishSlotImage7.getDrawable());
            rewardText.setText(rewardLabel7.getText());
            rewardX = wishSlotImage7.getLeft();
            rewardY = wishSlotImage7.getTop();
            break;
        case 7:
            rewardImage.setImageDrawable(wishSlotImage8.getDrawable());
            rewardText.setText(rewardLabel8.getText());
            rewardX = wishSlotImage8.getLeft();
            rewardY = wishSlotImage8.getTop();
            break;
        case 8:
            rewardImage.setImageDrawable(wishSlotImage9.getDrawable());
            rewardText.setText(rewardLabel9.getText());
            rewardX = wishSlotImage9.getLeft();
            rewardY = wishSlotImage9.getTop();
            break;
        case 9:
            rewardImage.setImageDrawable(wishSlotImage10.getDrawable());
            rewardText.setText(rewardLabel10.getText());
            rewardX = wishSlotImage10.getLeft();
            rewardY = wishSlotImage10.getTop();
            break;
        case 10:
            rewardImage.setImageDrawable(wishSlotImage11.getDrawable());
            rewardText.setText(rewardLabel11.getText());
            rewardX = wishSlotImage11.getLeft();
            rewardY = wishSlotImage11.getTop();
            break;
        case 11:
            rewardImage.setImageDrawable(wishSlotImage12.getDrawable());
            rewardText.setText(rewardLabel12.getText());
            rewardX = wishSlotImage12.getLeft();
            rewardY = wishSlotImage12.getTop();
            break;
        case 12:
            rewardImage.setImageDrawable(wishSlotImage13.getDrawable());
            rewardText.setText(rewardLabel13.getText());
            rewardX = wishSlotImage13.getLeft();
            rewardY = wishSlotImage13.getTop();
            break;
        case 13:
            rewardImage.setImageDrawable(wishSlotImage14.getDrawable());
            rewardText.setText(rewardLabel14.getText());
            rewardX = wishSlotImage14.getLeft();
            rewardY = wishSlotImage14.getTop();
            break;
        case 14:
            rewardImage.setImageDrawable(wishSlotImage15.getDrawable());
            rewardText.setText(rewardLabel15.getText());
            rewardX = wishSlotImage15.getLeft();
            rewardY = wishSlotImage15.getTop();
            break;
        case 15:
            rewardImage.setImageDrawable(wishSlotImage16.getDrawable());
            rewardText.setText(rewardLabel16.getText());
            rewardX = wishSlotImage16.getLeft();
            rewardY = wishSlotImage16.getTop();
            break;
        default:
            break;
        }
        // Shifts by the size difference so the reward's right and bottom edges line up with the
        // slot's; with slot left 100, slot width 60 and reward width 80, rewardX becomes 80. Slot
        // 1's size is used for every slot.
        rewardX -= (float) (rewardImage.getWidth() - wishSlotImage1.getWidth());
        rewardY -= (float) (rewardImage.getHeight() - wishSlotImage1.getHeight());
        // Converts the slot position into an offset from where the reward layout is placed.
        float fromX = rewardX - rewardLayout.getLeft();
        float fromY = rewardY - rewardLayout.getTop();
        // The animation ends at offset 0, the layout's own position, so the reward flies from the
        // slot to its place.
        rewardMoveAnim = new TranslateAnimation(fromX, 0.0f, fromY, 0.0f);
        rewardMoveAnim.setDuration(1300);
        rewardMoveAnim.setFillEnabled(true);
        // Fill-after keeps the reward at its final place once the move ends.
        rewardMoveAnim.setFillAfter(true);
        rewardMoveAnim.setInterpolator(new LinearInterpolator());
        rewardMoveAnim.setAnimationListener(new ResultAnimationListener(this));
        // The 1300 ms linear move is started 800 ms later by StartAnimationRunnable, not here.
        handler.postDelayed(new StartAnimationRunnable(this), 800);
    }

    /**
     * Lets helper objects clear the in-progress flag without touching the field directly.
     */
    void clearWishingFlag() {
        isWishing = false;
    }

    /**
     * Sweeps the highlight diagonally from one of its own sizes up-left to one of its own sizes
     * down-right over 500 ms, and keeps it at the end.
     */
    void startHighlight() {
        highlightAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        highlightAnim.setDuration(500);
        highlightAnim.setFillEnabled(true);
        highlightAnim.setFillAfter(true);
        highlightAnim.setInterpolator(new LinearInterpolator());
        highlightImage.setVisibility(View.VISIBLE);
        highlightImage.setAnimation(highlightAnim);
    }

    /**
     * Builds 16 ring steps, each moving wishBgImage by one multiple of its own size.
     */
    private void buildAnimations() {
		for (int i = 0; i < 16; i++) {
			float x = 0;
			float y = 0;
			float fromX = 0;
			float fromY = 0;

			// Each step starts where the one before ended: from (0,0) up to (0,-4), right to
			// (4,-4), down to (4,0) and left back to (0,0), four steps per side.
			switch (i) {
			case 0:
				y = -1;
				break;
			case 1:
				y = -2;
				fromY = -1;
				break;
			case 2:
				y = -3;
				fromY = -2;
				break;
			case 3:
				y = -4;
				fromY = -3;
				break;
			case 4:
				x = 1;
				y = -4;
				fromY = -4;
				break;
			case 5:
				x = 2;
				y = -4;
				fromX = 1;
				fromY = -4;
				break;
			case 6:
				x = 3;
				y = -4;
				fromX = 2;
				fromY = -4;
				break;
			case 7:
				x = 4;
				y = -4;
				fromX = 3;
				fromY = -4;
				break;
			case 8:
				x = 4;
				y = -3;
				fromX = 4;
				fromY = -4;
				break;
			case 9:
				x = 4;
				y = -2;
				fromX = 4;
				fromY = -3;
				break;
			case 10:
				x = 4;
				y = -1;
				fromX = 4;
				fromY = -2;
				break;
			case 11:
				x = 4;
				fromX = 4;
				fromY = -1;
				break;
			case 12:
				x = 3;
				fromX = 4;
				break;
			case 13:
				x = 2;
				fromX = 3;
				break;
			case 14:
				x = 1;
				fromX = 2;
				break;
			case 15:
				fromX = 1;
				break;
			default:
				break;
			}

			TranslateAnimation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, x,
					Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, y);
			// Each step lasts 10 ms and fills after, so the highlight rests on its cell until the
			// next step; SpinAnimationListener is attached to every step.
			animation.setDuration(10);
			animation.setFillEnabled(true);
			animation.setFillAfter(true);		
			animation.setInterpolator(new LinearInterpolator());

			animation.setAnimationListener(new SpinAnimationListener(this));

			animations.add(animation);
		}
	}
}
