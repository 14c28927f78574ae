/*
 * Shows the help screen: a WebView filled with HTML that is fetched asynchronously through the
 * shared action queue. onCreate scales the layout, wires the back, help and contact buttons, shows
 * the loading view and queues the request with this activity as callback. When the text arrives,
 * onText hides the spinner, reveals the contact button and renders the HTML; onCancel only hides
 * the spinner. Back slides the screen away, help opens the game help page and the third button
 * opens the contact page.
 */
package com.minelor.kings_empire.activity.settings;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.TextInputListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SettingHelpActivity extends BaseActivity implements View.OnClickListener, TextInputListener {

    /** 返回按钮. */
    private Button backButton;
    /** 客服中心按钮. */
    private Button helpButton;
    /**
     * Opens the contact screen; hidden until onText runs.
     */
    public Button logoutButton;
    /** 标题. */
    private TextView titleView;
    /** 顶部图片. */
    private ImageView bannerImage;
    public LoadingView loadingView;
    private WebView webView;

    @Override
    public final void onCancel() {
        loadingView.hide();
    }

    @Override
    public final void onText(String text) {
        loadingView.hide();
        logoutButton.setVisibility(View.VISIBLE);
        // Renders the fetched string as UTF-8 HTML without navigating to any URL.
        webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_help_activity);

        final ViewGroup view = (ViewGroup) findViewById(R.id.mainLayout);
        ScreenAdapter.scaleGroup(view);

        backButton = (Button) findViewById(R.id.common_view_back_btn);
        helpButton = (Button) findViewById(R.id.common_view_help_btn);
        logoutButton = (Button) findViewById(R.id.button_setting_logout);
        // Hidden until the page text arrives, so it appears only after onText.
        logoutButton.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.common_view_tile_textview);
        titleView.setText(getResources().getString(R.string.bottom_bar_setting));
        bannerImage = (ImageView) findViewById(R.id.contentBannerImg);
        bannerImage.setVisibility(View.GONE);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        webView = (WebView) findViewById(R.id.web_view_setting_help);

        final Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        ((TextView) findViewById(R.id.help_title_tview)).setTypeface(typeface);
        logoutButton.setTypeface(typeface);
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        loadingView.show();
        webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 支持内容重新布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Drops cached pages and resources, disk files included, so an earlier load is not reused.
        webView.clearCache(true);
        settings.setSupportZoom(true);

        // API level 11 introduced View.setLayerType; calling it by reflection keeps this class
        // loadable on older releases where the method is absent. Both branches set a transparent
        // background (colour 0).
        if (AppUtils.getSdkInt() >= 11) {
            webView.setBackgroundColor(0);
            // A missing method is ignored silently; the other reflection failures are only
            // printed.
            try {
                final Method method = webView.getClass().getMethod("setLayerType", int.class, Paint.class);
                method.invoke(webView, View.LAYER_TYPE_SOFTWARE, null);
            } catch (NoSuchMethodException e) {
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            webView.setBackgroundColor(0);
        }

        // Queues a GET for the FAQ page; the reply comes back through onText, or onCancel.
        ActionQueue.getInstance().add("users/faq_html", String.valueOf(webView.getWidth()),
                "get", this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.common_view_back_btn:
            ScreenAdapter.finishWithSlide(this);
            break;

        case R.id.common_view_help_btn:
            Intent intent = new Intent();
            intent.putExtra("bottom_string", "bottom_bar_setting");
            intent.setClass(this, GameHelpActivity.class);
            startActivity(intent);
            break;
        case R.id.button_setting_logout:
            intent = new Intent();
            intent.setClass(this, SettingContactUsActivity.class);
            startActivity(intent);
            // Applied right after startActivity, which is when the transition must be set for it
            // to take effect.
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            break;
        default:
            break;
        }
    }
}
