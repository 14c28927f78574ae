/*
 * Shows one web page inside the app, with its title and URL taken from the "name" and "Url" intent
 * extras. onCreate sets up the web view and loads the URL, if present, while showing a loading
 * view. An InviteWebViewClient built with this activity handles page events. The back button
 * finishes with the push-up transition.
 */
package com.minelor.kings_empire.activity.friends;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FriendsInvateWebviewActivity extends BaseActivity implements
        android.view.View.OnClickListener {

    private Button backButton;
    private TextView titleView;
    String emptyText = "";

    LoadingView loadingView;
    WebView webView;
    private String url = null;
    private String pageName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.friend_invate_webview_activity);
        // These keys must match those put by FriendsActivity. A missing "Url" skips loading, and a
        // missing "name" leaves the title empty.
        url = getIntent().getStringExtra("Url");
        pageName = getIntent().getStringExtra("name");

        ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
        // get control ids
        webView = (WebView) findViewById(R.id.webview_invate);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        titleView = (TextView) findViewById(R.id.common_view_tile_textview);
        titleView.setText(pageName);
        // On API 11 and above, the transparent background comes from the platform color.
        // setLayerType is then applied to force software rendering.
        if (AppUtils.getSdkInt() >= 11) {
            webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            // setLayerType is looked up by reflection so older platforms still load this class
            try {
                Method method = webView.getClass().getMethod("setLayerType", int.class, Paint.class);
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
            // Below API 11, fully transparent is set directly as the ARGB value zero.
            webView.setBackgroundColor(0x00000000);
        }

        // WebView setup
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        // The client receives this activity, which lets it reach loadingView and webView; neither
        // is private.
        webView.setWebViewClient(new InviteWebViewClient(this));

        if (url != null) {
            String urlToLoad = url;
            // The web view is hidden and the spinner shown while the page loads. Nothing in this
            // class reverses that, so it is left to code outside onCreate, such as the client.
            webView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            webView.loadUrl(urlToLoad);
        }

        backButton = (Button) findViewById(R.id.common_view_back_btn);

        Typeface tf1 = ScreenAdapter.loadFont("Georgia Bold.ttf");
        titleView.setTypeface(tf1);
        // assign listenners
        backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_view_back_btn:
                ScreenAdapter.finishWithPushUp(this);
                break;
        }
    }

}
