/*
 * Lists a country's history reports and shows a placeholder when there are none. onCreate hides
 * the help button and banner, shows the spinner and queues a "country_reports" request for the
 * intent's country id, which is 1 when absent. onLoaded wraps the result in a
 * MuseumOfHistoryAdapter for the list, and both an empty result and onLoadFailed lead to
 * showEmptyView.
 */
package com.minelor.kings_empire.activity.capital;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListLoadListener;
import com.minelor.kings_empire.overview.OvOnView;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class MuseumOfHistoryActivity extends BaseActivity implements
        OnClickListener, ListLoadListener {
    private ListView historyList;
    private Button backButton;
    private LoadingView loadingView;
    private int countryId;
    private MuseumOfHistoryAdapter historyAdapter;
    ArrayList             reports;
    private OvOnView emptyView;
    private RelativeLayout container;

    /**
     * The placeholder is built once, with the no_messages text and 150 pixels of top padding. It
     * is then added to container, the same mainLayout RelativeLayout the screen is scaled from.
     */
    private void showEmptyView() {
        if ( this.emptyView == null ) {
            this.emptyView = new OvOnView( this );
            this.emptyView.setShowText( this.getResources().getString( R.string.no_messages ) );
            this.emptyView.setPadding(0, 150, 0, 0);
        }
        container.addView( this.emptyView );
    }

    @Override
	public final void onLoadFailed() {
        loadingView.hide();
        this.showEmptyView();
    }

    @Override
	public final void onLoaded(ArrayList history) {
        this.historyAdapter = new MuseumOfHistoryAdapter(this, history);
        this.reports = history;
        historyList.setAdapter(this.historyAdapter);
        loadingView.hide();
        if ( this.reports.size() <= 0 )
        	this.showEmptyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_view_back_btn:
                ScreenAdapter.finishWithPushUp(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.museum_of_history_activity);
        ViewGroup rootView = (ViewGroup) findViewById(R.id.mainLayout);
        ScreenAdapter.scaleGroup(rootView);
        historyList = (ListView) findViewById(R.id.listview_history);
        backButton = (Button) findViewById(R.id.common_view_back_btn);
        View helpButton = findViewById(R.id.common_view_help_btn);
        helpButton.setVisibility(View.GONE);
        loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);
        this.container = ( RelativeLayout ) this.findViewById( R.id.mainLayout );

        View contentImg = findViewById(R.id.contentBannerImg);
        contentImg.setVisibility(View.GONE);
        // the title TextView
        TextView titleTextView = (TextView) findViewById(R.id.common_view_tile_textview);
        titleTextView.setText(R.string.museum_of_history);
        Typeface mTypeFace = ScreenAdapter.loadFont("Georgia Bold.ttf");
        titleTextView.setTypeface(mTypeFace);

        backButton.setOnClickListener(this);
        historyList.setOnItemClickListener(new MuseumItemClickListener(this));
        countryId = getIntent().getIntExtra("countryid", 1);
        loadingView.show();
        // The spinner stays visible until onLoaded or onLoadFailed hides it.
        ActionQueue.getInstance().add("country_reports", countryId, this);
    }

}
