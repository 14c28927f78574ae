/*
 * Shared lifecycle behaviour for the game's screens. onCreate records the new screen as
 * AppUtils.currentActivity and ScreenAdapter.context, registers it in ScreenAdapter.views and
 * creates a billing handler. onResume attaches that handler to GooglePurchaseHub and onPause
 * detaches it, so only the foreground screen gets purchase callbacks. Request counters in AppUtils
 * are adjusted in onCreate, onRestart, onStop and onDestroy for every screen except CheckActivity.
 * Back navigation picks a finishing animation from the type of the current activity.
 */
package com.minelor.kings_empire.utils.system;

import android.app.Activity;
import android.app.Dialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.CheckActivity;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.MainLoginActivity;
import com.minelor.kings_empire.activity.building.embassy.BuildingEmbassyApplicationActivity;
import com.minelor.kings_empire.activity.building.embassy.BuildingEmbassyCheckActivity;
import com.minelor.kings_empire.activity.building.embassy.BuildingEmbassyCheckSearchActivity;
import com.minelor.kings_empire.activity.building.embassy.BuildingEmbassyEventActivity;
import com.minelor.kings_empire.activity.building.embassy.BuildingEmbassyMemberActivity;
import com.minelor.kings_empire.activity.building.embassy.BuildingEmbassySearchActivity;
import com.minelor.kings_empire.activity.building.wishing.WishingActivity;
import com.minelor.kings_empire.activity.capital.CapitalBattleActivity;
import com.minelor.kings_empire.activity.capital.DeclareActivity;
import com.minelor.kings_empire.activity.friends.AllCityActivity;
import com.minelor.kings_empire.activity.friends.FriendRequestActivity;
import com.minelor.kings_empire.activity.friends.FriendTransportActivity;
import com.minelor.kings_empire.activity.friends.SearchFriendActivity;
import com.minelor.kings_empire.activity.items.ItemsActivity;
import com.minelor.kings_empire.activity.mails.MailsDetailActivity;
import com.minelor.kings_empire.activity.map.MapTargetInfoActivity;
import com.minelor.kings_empire.activity.quests.QuestDetailActivity;
import com.minelor.kings_empire.activity.settings.SettingAccountActivity;
import com.minelor.kings_empire.activity.settings.SettingDeveloperActivity;
import com.minelor.kings_empire.activity.settings.SettingForumActivity;
import com.minelor.kings_empire.activity.settings.SettingHelpActivity;
import com.minelor.kings_empire.activity.settings.SettingOptionActivity;
import com.minelor.kings_empire.google.GooglePurchaseHub;
import com.minelor.kings_empire.google.StoreBillingHandler;
import com.minelor.kings_empire.platform.rentevo.RentevoSystem;
import com.minelor.kings_empire.store.StoreActivity;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;

/**
 * Base {@link Activity} of the game's screens: handles transitions, billing
 * dialogs and lifecycle bookkeeping.
 */
public class BaseActivity extends Activity {

    private static final String TAG = "Google Billing";
    protected StoreBillingHandler mPurchaseObserver;

    /**
     *  dialog constant.
     */
    public static final int DIALOG_CANNOT_CONNECT_ID = 1;
    /**
     * Ids passed to the Activity dialog API and mapped to prompts in onCreateDialog.
     */
    public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

    /**
     * Both start true; onResume clears them, onPause sets isPaused again and onStop sets isStop
     * again.
     */
    protected boolean isPaused = true;
    protected boolean isStop = true;

    private Dialog dialog;

    private Handler handler = new ActivityHandler(this);

    /**
     * Tests AppUtils.currentActivity, not this, and returns true unless it is an instance of one
     * of the listed screens; inside onCreate that is this activity, because onCreate assigns it
     * first.
     */
    private boolean needMainAnim() {
        if (!(AppUtils.currentActivity instanceof MainGameActivity)
                && !(AppUtils.currentActivity instanceof MailsDetailActivity)
                && !(AppUtils.currentActivity instanceof QuestDetailActivity)
                && !(AppUtils.currentActivity instanceof GameHelpActivity)
                && !(AppUtils.currentActivity instanceof SearchFriendActivity)
                && !(AppUtils.currentActivity instanceof SettingAccountActivity)
                && !(AppUtils.currentActivity instanceof SettingOptionActivity)
                && !(AppUtils.currentActivity instanceof SettingHelpActivity)
                && !(AppUtils.currentActivity instanceof SettingDeveloperActivity)
                && !(AppUtils.currentActivity instanceof SettingForumActivity)
                && !(AppUtils.currentActivity instanceof MainLoginActivity)
                && !(AppUtils.currentActivity instanceof WishingActivity)
                && !(AppUtils.currentActivity instanceof BuildingEmbassySearchActivity)
                && !(AppUtils.currentActivity instanceof BuildingEmbassyEventActivity)
                && !(AppUtils.currentActivity instanceof BuildingEmbassyMemberActivity)
                && !(AppUtils.currentActivity instanceof BuildingEmbassyCheckActivity)
                && !(AppUtils.currentActivity instanceof BuildingEmbassyApplicationActivity)
                && !(AppUtils.currentActivity instanceof FriendRequestActivity)
                && !(AppUtils.currentActivity instanceof BuildingEmbassyCheckSearchActivity)
                && !(AppUtils.currentActivity instanceof FriendTransportActivity)
                && !(AppUtils.currentActivity instanceof ItemsActivity)
                && !(AppUtils.currentActivity instanceof DeclareActivity)
                && !(AppUtils.currentActivity instanceof MapTargetInfoActivity)
                && !(AppUtils.currentActivity instanceof AllCityActivity)
                && !(AppUtils.currentActivity instanceof CapitalBattleActivity)
                && !(AppUtils.currentActivity instanceof RentevoSystem)){
            return true;
        }else {
            return false;
        }
    } 
    
    private boolean needMonitor() {
    	// CheckActivity and its subclasses are left out of the request counting.
    	return !(this instanceof CheckActivity);
    }
    
    private void stopBuyLoading() {
    	// Only a StoreActivity has stopLoading; on other screens this does nothing.
    	if (this instanceof StoreActivity) {
        	((StoreActivity)this).stopLoading();
        }
    }
    
    @Override
    public void onBackPressed() {
    	// While the wish button is disabled, back presses are ignored on the wishing screen.
    	if (this instanceof WishingActivity && !((WishingActivity)this).wishButton.isEnabled()) {
			return;
		}
        // Example: with ItemsActivity current, needMainAnim is false and the screen is neither
        // MainLoginActivity nor WishingActivity, so it finishes with a slide; a screen outside the
        // list finishes with the push-up.
        if (needMainAnim()) {
            ScreenAdapter.finishWithPushUp(this);
        } else {
            if (AppUtils.currentActivity instanceof MainLoginActivity || AppUtils.currentActivity instanceof WishingActivity)
                super.onBackPressed();
            else
                ScreenAdapter.finishWithSlide(this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before needMainAnim below, which reads currentActivity.
        AppUtils.currentActivity = this;
        ScreenAdapter.context = this;
        if (!(this instanceof CheckActivity)) {
			ScreenAdapter.views.add(this);
		}
    	if (needMonitor()) {
    		AppUtils.incrementRequestCount();
		}
        // Created here on the main thread, so the new Handler is tied to the main looper.
        mPurchaseObserver = new StoreBillingHandler(new Handler(), this);
        // Push-up enter animation with no exit animation, for the same screens that finish with
        // the push-up on back.
        if(needMainAnim()&&!(this instanceof CheckActivity))
            overridePendingTransition(R.anim.push_up_in, 0);
        // The hardware volume keys then adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        com.c.a.a.c(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
    	// Runs before any dialog is built, so a store screen stops loading before a billing error
    	// prompt appears.
    	stopBuyLoading();
        switch (id) {
            case DIALOG_CANNOT_CONNECT_ID:
                return CustomDialog
                        .createPromptDialog(
                                this,
                                getString(R.string.can_not_connect_market),
                                getString(R.string.can_not_connect_market_content));
            case DIALOG_BILLING_NOT_SUPPORTED_ID:
                return CustomDialog
                        .createPromptDialog(
                                this,
                                getString(R.string.can_not_make_purchases),
                                getString(R.string.can_not_make_purchases_content));
            default:
                // Unknown ids fall back to the platform default, which returns null.
                return super.onCreateDialog(id);
        }
    }

    @Override
    protected void onDestroy() {
        if (!(this instanceof CheckActivity)) {
			ScreenAdapter.views.remove(this);
		}
        // Cleared after removal from ScreenAdapter.views; onPause has already detached it from
        // GooglePurchaseHub.
        mPurchaseObserver = null;
        if (needMonitor()) {
        	AppUtils.completeRequest();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        isPaused = true;
        // Detaching here pairs with setListener in onResume.
        GooglePurchaseHub.clearListener();
        com.c.a.a.a(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        if (needMonitor()) {
        	// The decrement on restart pairs with the onResponseReceived call made when the screen
        	// stopped.
        	AppUtils.decrementRequestCount();
        }
        super.onRestart();
    }
    
    @Override
    public void onResume() {
        // currentActivity is reassigned only when coming back from a pause; because onPause always
        // sets isPaused, this covers every resume after a pause as well as the first one.
        if (isPaused) {
            isPaused = false;
            AppUtils.currentActivity = this;
        }
        isStop = false;
        // MainGameActivity is told about every screen's resume, when its instance exists.
        if (MainGameActivity.getInstance() != null)
            MainGameActivity.getInstance().onActivityResumed();
        GooglePurchaseHub.setListener(mPurchaseObserver);
        com.c.a.a.b(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
    	if (needMonitor()) {
    		AppUtils.onResponseReceived();
    	}
        isStop = true;
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only on gaining focus, and only when the music_on preference is true or unset.
        if (hasFocus)
            if (AppUtils.getPrefs().getBoolean("music_on", true))
                org.cocos2d.g.a.a().c();
        super.onWindowFocusChanged(hasFocus);
    }
}
