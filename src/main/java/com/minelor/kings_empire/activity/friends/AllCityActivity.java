/*
 * Shows another player's cities so one can be picked. onCreate reads "c_id" and "to_player_id"
 * from the intent, shows the loader and asks ActionQueue for that player's cities, passing the
 * current account token and itself as the reply listener. onReply wraps the reply's "user" object
 * in a RankEntry and hands it to AllCityLoadRunnable on the UI thread. Going back returns result
 * code 1 with the current cityId under "c_id".
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.alliance.RankEntry;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.JsonReplyListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import org.json.JSONObject;

public class AllCityActivity extends BaseActivity implements JsonReplyListener
{
    public Handler handler;
    private Button backButton;
    public ListView allCityListView;
    public long cityId;
    private long toPlayerId;
    LoadingView loadingView;
    public CityAdapter cityAdapter;

    public AllCityActivity()
    {
        // The handler is built in the constructor, before onCreate, and is bound to this activity
        // instance.
        this.handler = new AllCityHandler(this);
    }

    @Override
    public final void onReply(final JSONObject content)
    {
        final RankEntry rankEntry = new RankEntry(content.optJSONObject("user"));
        final AllCityLoadRunnable allCityLoadRunnable = new AllCityLoadRunnable(this, rankEntry);
        // The reply can arrive off the UI thread, and view work has to run on it, so the runnable
        // is posted through the app's current activity.
        AppUtils.currentActivity.runOnUiThread(allCityLoadRunnable);
    }

    @Override
    public void onBackPressed()
    {
        final Intent intent = new Intent();
        // FriendTransportActivity.onActivityResult acts only on result code 1 and matches this
        // c_id against the cities in SessionState.
        intent.putExtra("c_id", AllCityActivity.this.cityId);
        this.setResult(1, intent);
        ScreenAdapter.finishWithSlide(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.all_city_activity);
        ScreenAdapter.scaleGroup((ViewGroup) this.findViewById(R.id.mainLayout));
        // If the extra is missing, -1 is used for both ids.
        this.cityId = this.getIntent().getLongExtra("c_id", -1L);
        this.toPlayerId = this.getIntent().getLongExtra("to_player_id", -1L);
        this.loadingView = (LoadingView) this.findViewById(R.id.loadingViewCommon);
        // INVISIBLE, so the banner and help button keep their space but are not drawn.
        this.findViewById(R.id.contentBannerImg).setVisibility(View.INVISIBLE);
        this.findViewById(R.id.common_view_help_btn).setVisibility(View.INVISIBLE);
        ((TextView) this.findViewById(R.id.common_view_tile_textview)).setText(R.string.city);
        this.backButton = (Button) this.findViewById(R.id.common_view_back_btn);
        this.allCityListView = (ListView) this.findViewById(R.id.all_city_listview);
        this.allCityListView.setDivider(null);
        this.backButton.setOnClickListener(new AllCityConfirmListener(this));
        // The loader is shown before the request so the list area is covered while the reply is
        // pending.
        this.loadingView.show();
        ActionQueue.getInstance().requestPlayerCities(this.toPlayerId, PlayerAccount.getCurrent().getToken(), this);
    }
}
