/*
 * Shows a news page in a dialog-like layout. onCreate scales the layout, wires the later and
 * dismiss buttons, and prepares a transparent WebView that stays invisible until content arrives.
 * It then plays three background animations in a chain: enter, then exit, then exit 2, each
 * listener starting the next, and the last one queues action -1 and shows the loading view.
 * Through TextActionListener, onText reveals the WebView with the given HTML and hides the loading
 * view, while onAction only hides it. The fields the listener classes read (background,
 * loadingView, exitAnimation, exitAnimation2) are package-visible for that reason.
 */
package com.minelor.kings_empire.activity.news;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.bind.callback.TextActionListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NewsActivity extends Activity implements TextActionListener {
	/**
	 * Listeners are built at field initialisation with this activity, before onCreate runs; they
	 * only reach into the activity when clicked.
	 */
	private View.OnClickListener laterListener = new FinishClickListener(this);
	private Button laterButton;
	private View.OnClickListener dismissListener = new DismissClickListener(this);
	private Button dismissButton;
	RelativeLayout background;
	LoadingView loadingView;
	private Animation enterAnimation;
	Animation exitAnimation;
	Animation exitAnimation2;

	@Override
	public final void onAction() {
		loadingView.hide();
	}

	@Override
	public final void onText(String text) {
		webView.setVisibility(View.VISIBLE);
		// A null base URL and history URL load the string as standalone HTML decoded as UTF-8; the
		// view becomes visible only now, because onCreate hid it.
		webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);// 显示公告内容
		loadingView.hide();
	}

	private WebView webView;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_layout);
		AppUtils.currentActivity = this;
		// Scaling runs before the child views are looked up, so every child inside mainLayout is
		// resized by ScreenAdapter.
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		background = (RelativeLayout) findViewById(R.id.news_bg);
		laterButton = (Button) findViewById(R.id.later);
		dismissButton = (Button) findViewById(R.id.dismiss);
		laterButton.setOnClickListener(laterListener);
		dismissButton.setOnClickListener(dismissListener);
		// 现在把获取网页布局
		webView = (WebView) findViewById(R.id.webView);

		// 通过反射把webview设为软件渲染层
		if (AppUtils.getSdkInt() >= 11){
			// A transparent background lets the page draw over the animated news background
			// instead of a white WebView fill.
			webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			
			try {
				// Looked up by name, so a platform without setLayerType only skips this step and
				// keeps the default layer.
				Method local = webView.getClass().getMethod("setLayerType",
						new Class[] { Integer.TYPE, Paint.class });
				// The software layer type is applied with a null Paint, as setLayerType allows.
				local.invoke(webView, new Object[] { Integer.valueOf(View.LAYER_TYPE_SOFTWARE), null });
			} catch (NoSuchMethodException e) {
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}else{
			// Colour value 0 is fully transparent ARGB, the same value as Color.TRANSPARENT used
			// on newer platforms.
			webView.setBackgroundColor(0);
		}
		WebSettings settings = webView.getSettings();

		// 是否开启JavaScript
		settings.setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Setting a plain WebViewClient keeps link navigation inside this WebView instead of
		// handing URLs to another app.
		webView.setWebViewClient(new WebViewClient());
		// Kept invisible so an empty page isn't shown while the loading view is up; onText makes
		// it visible.
		webView.setVisibility(View.INVISIBLE);

		loadingView = (LoadingView) findViewById(R.id.loadingView);
		Typeface ga = ScreenAdapter
				.loadFont("Georgia Bold.ttf");
		dismissButton.setTypeface(ga);
		laterButton.setTypeface(ga);
		((TextView) findViewById(R.id.news_title_tview)).setTypeface(ga);
		enterAnimation = AnimationUtils.loadAnimation(this,
				R.anim.guide_bg_anim);
		exitAnimation = AnimationUtils.loadAnimation(this,
				R.anim.guide_bg_anim_end);
		exitAnimation2 = AnimationUtils.loadAnimation(this,
				R.anim.guide_bg_anim_end2);
		enterAnimation.setAnimationListener(new FirstAnimationListener(this));
		exitAnimation.setAnimationListener(new SecondAnimationListener(this));
		exitAnimation2.setAnimationListener(new FinishAnimationListener(this));

		// The background is made visible before its enter animation starts, so the animation has
		// something to draw.
		background.setVisibility(View.VISIBLE);

		// This starts the chain enterAnimation → exitAnimation → exitAnimation2, driven by
		// FirstAnimationListener, SecondAnimationListener and FinishAnimationListener.
		background.startAnimation(enterAnimation);
	}

}
