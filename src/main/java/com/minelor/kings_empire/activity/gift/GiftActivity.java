/*
 * Shows a gift screen: an opening animation chain on the NPC image and background layout, then a
 * request whose answer fills a WebView with HTML and a title. For each ActionQueue request the
 * activity passes itself as the StringPairListener and receives the answer in onComplete or
 * onFailed. The listener classes in this package hold the activity and read its package-visible
 * views and animations, so onCreate must set those fields before any animation ends. The close
 * button, back, and an answer without HTML with flag set all go through playExitAnimation, whose
 * chain ends in finish().
 */
package com.minelor.kings_empire.activity.gift;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.StringPairListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GiftActivity extends BaseActivity implements View.OnClickListener,
		StringPairListener {

	RelativeLayout rootLayout;

	ImageView npcImage;

	private Button closeButton;
	private TextView titleView;
	Button rewardButton;
	
	LoadingView loadingView;

	/**
	 * These are read by the listener classes, which start them on rootLayout or npcImage, so they
	 * are package-visible.
	 */
	Animation bgAnim;
	private Animation npcAnim;

	Animation bgEndAnim;

	Animation bgFinalAnim;

	private Animation bgExitAnim;//退出动画

	Animation npcExitAnim;

	WebView webView;

	@Override
	public final void onComplete(String data_s, String title, boolean flag) {
		if (data_s != null && title != null) {
			// The view stays INVISIBLE until a page arrives.
			webView.setVisibility(View.VISIBLE);
			webView.loadDataWithBaseURL(null, data_s, "text/html", "utf-8", null);
			titleView.setText(title);
			rewardButton.setEnabled(true);
		}
		
		// An answer with no HTML and flag set closes the screen. An answer missing either string
		// otherwise leaves the web view and the reward button unchanged, and only the loading view
		// is hidden.
		if(data_s == null && flag)
			playExitAnimation();

		loadingView.hide();
	}


	@Override
	public final void onFailed() {
		loadingView.hide();
		rewardButton.setEnabled(true);
	}

	@Override
	public void onBackPressed() {
		playExitAnimation();
	}

	private void playExitAnimation() {
		loadingView.hide();

		// The exit animations are loaded fresh on each call. npcExitAnim must be stored before
		// bgExitAnim starts, because NpcExitListener reads that field when the background
		// animation ends.
		bgExitAnim = android.view.animation.AnimationUtils.loadAnimation(this,
				R.anim.guide_bg_exit_anim);
		npcExitAnim = android.view.animation.AnimationUtils.loadAnimation(this,
				R.anim.guide_npc_exit_anim);

		bgExitAnim.setAnimationListener(new NpcExitListener(this));
		npcExitAnim.setAnimationListener(new FinishListener(this));

		rootLayout.startAnimation(bgExitAnim);
	}
	

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.bt_getReward:
			// The button stays disabled until onComplete brings a page or onFailed runs, so
			// repeated taps cannot queue more requests.
			loadingView.show();
			rewardButton.setEnabled(false);
			// The reward button sends code 1, and the request GiftRequestTask makes after the
			// opening animations sends -1. Both pass this activity as the listener.
			ActionQueue.getInstance().add(1, this);
			break;
		case R.id.bt_close:
			playExitAnimation();
			break;
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.gift_activity);
		
		ViewGroup mainLayout = (ViewGroup) findViewById(R.id.mainLayout);
		ScreenAdapter.scaleGroup(mainLayout);
		
		rootLayout = (RelativeLayout) findViewById(R.id.rl_bg_guide);
		
		npcImage = (ImageView) findViewById(R.id.iv_guide_npc);
		
		closeButton = (Button) findViewById(R.id.bt_close);
		closeButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.tv_guide_title);
		rewardButton = (Button) findViewById(R.id.bt_getReward);
		rewardButton.setOnClickListener(this);
		
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		
		webView = (WebView) findViewById(R.id.gift_webview);
		if(AppUtils.getSdkInt() >= 11) {
			webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
	        // The method is looked up by name so the code never references setLayerType directly.
	        // A missing method is ignored without a message, and other reflection errors only
	        // print a stack trace.
	        try {
	            // set the software layer type through reflection
	            Method method = webView.getClass().getMethod(
	                    "setLayerType", int.class, Paint.class);
	            method.invoke(webView, WebView.LAYER_TYPE_SOFTWARE, null);
	            
	        } catch (NoSuchMethodException e) {
	        	
	        } catch (IllegalArgumentException e) {
	            e.printStackTrace();
	        } catch (IllegalAccessException e) {
	            e.printStackTrace();
	        } catch (InvocationTargetException e) {
	            e.printStackTrace();
	        }
		} else {
			webView.setBackgroundColor(0x0000);
		}
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
		webView.setWebViewClient(new WebViewClient());
		webView.setVisibility(View.INVISIBLE);
		
		Typeface faFont = ScreenAdapter.loadFont("Georgia Bold.ttf");
		titleView.setTypeface(faFont);
		titleView.setText("");
		rewardButton.setTypeface(faFont);
		closeButton.setTypeface(faFont);
		
		// load anim
		bgAnim = android.view.animation.AnimationUtils.loadAnimation(this,
				R.anim.guide_bg_anim);
		npcAnim = android.view.animation.AnimationUtils.loadAnimation(this,
				R.anim.guide_npc_anim);
		bgEndAnim = android.view.animation.AnimationUtils.loadAnimation(this,
				R.anim.guide_bg_anim_end);
		bgFinalAnim = android.view.animation.AnimationUtils.loadAnimation(this,
				R.anim.guide_bg_anim_end2);

		// Chain: the end of npcAnim shows rootLayout and starts bgAnim, the end of bgAnim starts
		// bgEndAnim, the end of bgEndAnim starts bgFinalAnim, and the end of bgFinalAnim posts the
		// gift request.
		bgAnim.setAnimationListener(new BgEndListener(this));
		npcAnim.setAnimationListener(new BgShowListener(this));
		bgEndAnim.setAnimationListener(new BgFinalEndListener(this));
		bgFinalAnim.setAnimationListener(new ExitListener(this));

		npcImage.setVisibility(View.VISIBLE);
		// Starting npcAnim here is what sets off the whole chain above.
		npcImage.startAnimation(npcAnim);
	}

}
