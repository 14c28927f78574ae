// Stand-in for the publisher library's news popup: three tabs over one web view.
package com.rentevo.lib.auth;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.rentevo.lib.news.Banner;

public final class NewsPopupView extends LinearLayout {

    View firstTab;
    View secondTab;
    View thirdTab;
    Banner[] banners = new Banner[3];
    final NewsWebView webView;
    private final ProgressBar loadingView;

    public NewsPopupView(final NewsView parent, final Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new FrameLayout.LayoutParams(NewsView.dpToPixels(320), NewsView.dpToPixels(400), Gravity.CENTER));

        final LinearLayout tabs = new LinearLayout(context);
        firstTab = newTab(context, tabs, "1", new FirstTabClickListener(this));
        secondTab = newTab(context, tabs, "2", new SecondTabClickListener(this));
        thirdTab = newTab(context, tabs, "3", new ThirdTabClickListener(this));
        addView(tabs);

        // direct children: NewsWebViewClient casts the web view's parent to NewsPopupView
        webView = new NewsWebView(parent, context);
        addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        loadingView = new ProgressBar(context);
        addView(loadingView);
        reset();
    }

    private static View newTab(Context context, LinearLayout tabs, String label, View.OnClickListener listener) {
        final Button tab = new Button(context);
        tab.setText(label);
        tab.setOnClickListener(listener);
        tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    void clearTabSelection() {
        firstTab.setSelected(false);
        secondTab.setSelected(false);
        thirdTab.setSelected(false);
    }

    void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** Shows a tab only for a banner it can load. */
    void refresh() {
        firstTab.setVisibility(banners[0] != null ? View.VISIBLE : View.GONE);
        secondTab.setVisibility(banners[1] != null ? View.VISIBLE : View.GONE);
        thirdTab.setVisibility(banners[2] != null ? View.VISIBLE : View.GONE);
    }

    /** Back to the first tab. */
    void reset() {
        clearTabSelection();
        hideLoading();
        refresh();
        if (banners[0] != null) {
            firstTab.setSelected(true);
            webView.loadBanner(banners[0]);
        }
    }
}
