/*
 * In-app browser for the forum that loads either the page from the "Url" intent extra or a default
 * forum page into a WebView, and offers back, forward and refresh. Every load goes through
 * loadPage, which covers the page with the loading view. ForumWebViewClient receives this
 * activity, and the package-visible views and currentUrl are open to it.
 */
package com.minelor.kings_empire.activity.settings;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SettingForumActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	Button returnButton;
	Button forwardButton;
	Button refreshButton;
	private Button safariButton;
	LoadingView loadingView;
	WebView webView = null;
	private String requestedUrl = null;
	private final String forumUrl = "http://cn.bluepeak.example/bbs/kings-empire/forum.php";

	/**
	 * Covers the WebView with the loading view before each load, for the first page and for
	 * refresh alike.
	 */
	private void loadPage(String url) {
		this.webView.setVisibility(View.GONE);
		this.loadingView.setVisibility(View.VISIBLE);
		this.webView.loadUrl(url);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_forum_back:
			ScreenAdapter.finishWithSlide(this);
			break;
		case R.id.button_forum_return:
			// Back and forward step through the WebView's own history and have no effect at either
			// end.
			this.webView.goBack();
			break;
		case R.id.button_forum_forward:
			this.webView.goForward();
			break;
		case R.id.button_forum_refresh:
			// The refresh button is disabled before currentUrl is reloaded, so repeat taps are
			// ignored for as long as it stays disabled.
			this.refreshButton.setEnabled(false);
			loadPage(this.currentUrl);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_forum_activity_layout);
		this.requestedUrl = getIntent().getStringExtra("Url");
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		this.backButton = ((Button) findViewById(R.id.button_forum_back));
		this.loadingView = ((LoadingView) findViewById(R.id.loadingView));
		this.returnButton = ((Button) findViewById(R.id.button_forum_return));
		this.forwardButton = ((Button) findViewById(R.id.button_forum_forward));
		this.refreshButton = ((Button) findViewById(R.id.button_forum_refresh));
		this.safariButton = ((Button) findViewById(R.id.button_forum_safari));
		this.webView = ((WebView) findViewById(R.id.web_view_forum));
		// From API 11 a software layer is requested; setLayerType is looked up by reflection at
		// run time, and if the method is missing the WebView keeps its default layer.
		if (AppUtils.getSdkInt() >= 11) {
			// Both branches make the WebView background transparent, since color 0 has zero alpha.
			this.webView.setBackgroundColor(0);
			try {
				Method method = this.webView.getClass().getMethod("setLayerType", new Class[] { Integer.TYPE,
						Paint.class });

				method.invoke(this.webView, new Object[] { Integer.valueOf(View.LAYER_TYPE_SOFTWARE), null });
			} catch (NoSuchMethodException e) {
				// setLayerType is not available on this platform; keep the default layer
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			this.webView.setBackgroundColor(0);
		}
		// Zoom is enabled with the built-in controls and a medium default zoom density.
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.getSettings().setSupportZoom(true);
		this.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		this.webView.setWebViewClient(new ForumWebViewClient(this));
		// When the "Url" extra is missing, the default forum page is loaded instead.
		if (this.requestedUrl != null) {
			loadPage(this.requestedUrl);
		} else {
			loadPage("http://cn.bluepeak.example/bbs/kings-empire/forum.php");
		}
		this.backButton.setOnClickListener(this);
		this.returnButton.setOnClickListener(this);
		this.forwardButton.setOnClickListener(this);
		this.refreshButton.setOnClickListener(this);
		this.safariButton.setOnClickListener(this);
	}

	/**
	 * The refresh button reloads this value; it is package-visible, so code in the same package
	 * can update it.
	 */
	String currentUrl = "";
}
