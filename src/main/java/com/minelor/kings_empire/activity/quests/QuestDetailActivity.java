/*
 * Screen that shows one quest's detail page and lets the player claim its reward. onCreate reads
 * the QuestSummary passed under "quest_detail", queues a detail request for it and shows a loading
 * view. onQuest or onQuestFailed ends that wait, and onQuest loads the returned HTML and enables
 * the claim button only at progress 100. Pressing the button queues a claim request, and
 * onActionDone or onActionFailed then restores the button. A successful claim sets
 * QuestsActivity.needsRefresh so that the list reloads when it is shown again.
 */
package com.minelor.kings_empire.activity.quests;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.bind.callback.QuestListener;
import com.minelor.kings_empire.bind.callback.ReadyCloseListener;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class QuestDetailActivity extends BaseActivity implements View.OnClickListener, ReadyCloseListener, QuestListener
{
    /**
     * Covers the screen while the detail request runs.
     */
    private LoadingView commonLoadingView;
    /**
     * Shown only while a claim request runs.
     */
    private LoadingView loadingView;
    private QuestInfo questData;
    private Button questButton;
    /**
     * Quest passed in by QuestsActivity. Its level and id pick the request paths.
     */
    private QuestSummary questItem;
    private WebView webView;
    private TextView titleView;
    private ImageView bannerImage;
    private Button helpButton;
    private Button backButton;
    
    @Override
    public final void onQuestFailed() {
        // Only the loading view is hidden. The WebView stays INVISIBLE and the button stays
        // disabled, so nothing can be claimed.
        this.commonLoadingView.hide();
    }
    
    public final void onQuest(final QuestInfo response) {
        this.webView.setVisibility(View.VISIBLE);
        this.commonLoadingView.hide();
        // A null html leaves the WebView empty. Otherwise the markup is loaded with no base URL.
        if (response.html != null) {
            final String desc = response.html;
            this.webView.loadDataWithBaseURL((String)null, desc, "text/html", "utf-8", (String)null);
        }
        // The cast truncates: 99.9 becomes 99 and keeps the button disabled, while 100.7 becomes
        // 100 and enables it.
        if ((int)response.progress == 100) {
            this.questButton.setEnabled(true);
        }
        else {
            this.questButton.setEnabled(false);
        }
        this.questData = response;
    }
    
    public final void onActionDone() {
        // Set first so QuestsActivity.onResume refetches the list whose state this claim changed.
        QuestsActivity.needsRefresh = true;
        this.loadingView.hide();
        this.questButton.setVisibility(View.VISIBLE);
        // After a successful claim the button comes back visible but disabled, so the same reward
        // cannot be claimed again from this screen.
        this.questButton.setEnabled(false);
    }
    
    public final void onActionFailed() {
        this.loadingView.hide();
        this.questButton.setVisibility(View.VISIBLE);
        // On failure the button is enabled again so the player can retry.
        this.questButton.setEnabled(true);
    }
    
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.common_view_back_btn: {
                ScreenAdapter.finishWithSlide(this);
                break;
            }
            case R.id.buttonQuest: {
                // The button is hidden while the request runs, so only one press goes through
                // until onActionDone or onActionFailed brings it back.
                this.loadingView.show();
                this.questButton.setVisibility(View.GONE);
                // Level 1 claims from quests and level 2 from daily_quest, so getId() 12 gives
                // "quests/12". Other levels send nothing.
                if (this.questItem.getLevel() == 1) {
                    ActionQueue.getInstance().add(String.format("quests/%d", this.questItem.getId()), "put", "get_reward", this);
                    break;
                }
                if (this.questItem.getLevel() == 2) {
                    ActionQueue.getInstance().add(String.format("daily_quest/%d", this.questItem.getId()), "put", null, this);
                    break;
                }
                break;
            }
        }
    }
    
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.quest_detail_layout);
        // The extra must be present. Without it questItem is null and getId below fails.
        this.questItem = (QuestSummary)this.getIntent().getSerializableExtra("quest_detail");
        // The path is questType plus getId(), for example "daily_quest/7", and the reply comes
        // back to this activity.
        ActionQueue.getInstance().add(new StringBuilder(String.valueOf(QuestsActivity.questType)).append("/").append(this.questItem.getId()).toString(), this);
        // Cleared on open, so only a claim made on this screen makes the list reload on return.
        QuestsActivity.needsRefresh = false;
        final ViewGroup mainLayout = (ViewGroup)this.findViewById(R.id.mainLayout);
        ScreenAdapter.scaleGroup(mainLayout);
        this.backButton = (Button)this.findViewById(R.id.common_view_back_btn);
        this.helpButton = (Button)this.findViewById(R.id.common_view_help_btn);
        this.bannerImage = (ImageView)this.findViewById(R.id.contentBannerImg);
        this.bannerImage.setVisibility(View.GONE);
        this.helpButton.setVisibility(View.GONE);
        (this.titleView = (TextView)this.findViewById(R.id.common_view_tile_textview)).setText(R.string.quest_detail);
        this.commonLoadingView = (LoadingView)this.findViewById(R.id.loadingViewCommon);
        this.loadingView = (LoadingView)this.findViewById(R.id.loadingView);
        (this.questButton = (Button)this.findViewById(R.id.buttonQuest)).setEnabled(false);
        this.questButton.setOnClickListener((View.OnClickListener)this);
        this.webView = (WebView)this.findViewById(R.id.webViewQuest);
        // setLayerType exists only from API 11, so it is looked up by reflection. A
        // missing method is ignored.
        if (AppUtils.getSdkInt() >= 11) {
            // Color 0 is fully transparent, so the page is drawn over the layout background.
            this.webView.setBackgroundColor(0);
            try {
                final Method m = this.webView.getClass().getMethod("setLayerType", Integer.TYPE, Paint.class);
                // The other reflection failures are only printed, and setup continues.
                m.invoke(this.webView, new Object[] { View.LAYER_TYPE_SOFTWARE, null });
            }
            catch (NoSuchMethodException e) {}
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        else {
            this.webView.setBackgroundColor(0);
        }
        final WebSettings ws = this.webView.getSettings();
        ws.setJavaScriptEnabled(true);
        this.webView.setScrollBarStyle(0);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        this.webView.setWebViewClient((WebViewClient)new WebViewClient());
        this.webView.setVisibility(View.INVISIBLE);
        this.commonLoadingView.show();
        this.backButton.setOnClickListener((View.OnClickListener)this);
    }
}
