/*
 * Lists pending friend applications. onCreate builds the shared header, hides both the list and
 * the empty panel, shows the loader and sends a "get" for "friend_applications" through
 * ActionQueue with itself as the ListDataListener. onListLoaded keeps the returned list and
 * reveals either the empty panel or the list, backed by a FriendRequestAdapter that shares this
 * activity's handler. Both onListLoaded and onRefresh hide the loader.
 */
package com.minelor.kings_empire.activity.friends;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListDataListener;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class FriendRequestActivity extends BaseActivity implements View.OnClickListener, ListDataListener
{
    RelativeLayout emptyView;
    private Button backButton;
    private Button helpButton;
    private TextView titleView;
    private ImageView bannerImage;
    ArrayList requests;
    ListView requestList;
    private LoadingView loadingView;
    private Handler handler;

    public FriendRequestActivity()
    {
        // The adapter built in onListLoaded receives this handler, so rows can reach the activity
        // through it.
        this.handler = new FriendRequestHandler(this);
    }

    @Override
    public final void onRefresh()
    {
        this.loadingView.hide();
    }

    @Override
    public final void onListLoaded(final ArrayList array)
    {
        // The array must not be null, because size() is called on it next. Each load replaces the
        // previous list.
        this.requests = array;
        // Exactly one of the empty panel or the list becomes visible. Both
        // start invisible in onCreate.
        if (this.requests.size() == 0)
        {
            this.emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            this.requestList.setVisibility(View.VISIBLE);
            // A new adapter is created on every load, replacing the one the list had.
            final FriendRequestAdapter adapter = new FriendRequestAdapter(this, this.requests, this.handler);
            this.requestList.setAdapter(adapter);
        }
        this.loadingView.hide();
    }

    @Override
    public void onClick(final View v)
    {
        // Only the back button is handled here. Clicks from any other view fall through and are
        // ignored.
        switch (v.getId())
        {
            case R.id.common_view_back_btn:
                ScreenAdapter.finishWithSlide(this);
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.friend_reguest_layout);
        ScreenAdapter.scaleGroup((ViewGroup) this.findViewById(R.id.mainLayout));
        this.backButton = (Button) this.findViewById(R.id.common_view_back_btn);
        this.helpButton = (Button) this.findViewById(R.id.common_view_help_btn);
        (this.titleView = (TextView) this.findViewById(R.id.common_view_tile_textview)).setText(this.getResources().getString(R.string.friend_requests));
        this.bannerImage = (ImageView) this.findViewById(R.id.contentBannerImg);
        // GONE, so the banner and help button take no layout space.
        this.bannerImage.setVisibility(View.GONE);
        this.helpButton.setVisibility(View.GONE);
        this.requestList = (ListView) this.findViewById(R.id.list_view_reguest_friend);
        this.emptyView = (RelativeLayout) this.findViewById(R.id.no_friend_request);
        this.requestList.setVisibility(View.INVISIBLE);
        this.emptyView.setVisibility(View.INVISIBLE);
        this.loadingView = (LoadingView) this.findViewById(R.id.loadingView);
        this.backButton.setOnClickListener(this);
        // Starts as an empty list until the server reply replaces it.
        this.requests = new ArrayList();
        this.loadingView.show();
        // The request is sent with no parameters. The reply arrives through onListLoaded or
        // onRefresh.
        ActionQueue.getInstance().sendRequest("friend_applications", null, "get", this);
        // The static reload flag on FriendsActivity is set as soon as this screen opens, whether
        // or not the request succeeds.
        FriendsActivity.needReload = true;
    }

}
