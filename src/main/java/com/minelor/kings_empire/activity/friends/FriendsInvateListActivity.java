/*
 * Lists the player's invitations. onCreate shows a loading view and queues an "invitations"
 * request with this activity as the ListCallback. onList then hides the loading view and either
 * fills the list with an InviteFriendsAdapter or adds a text view with a hint to the root layout.
 */
package com.minelor.kings_empire.activity.friends;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListCallback;
import com.minelor.kings_empire.overview.OvOnView;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class FriendsInvateListActivity extends BaseActivity implements android.view.View.OnClickListener, ListCallback{

	private Button backButton;
	private TextView titleView;
	
	private ListView friendList;
	private LoadingView loadingView;

	private InviteFriendsAdapter friendAdapter;
	private RelativeLayout containerLayout;
	private OvOnView emptyView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.friends_invate_list_activity);
		ScreenAdapter.scaleGroup((ViewGroup)findViewById(R.id.mainLayout));
		//get control ids
		titleView=(TextView)findViewById(R.id.common_view_tile_textview);
		backButton=(Button)findViewById(R.id.common_view_back_btn);
		
		friendList=(ListView)findViewById(R.id.list_invate_friends);
	
		containerLayout=(RelativeLayout)findViewById(R.id.mainLayout);
        
		loadingView = (LoadingView)findViewById(R.id.loadingView);
		
		Typeface tf1 = ScreenAdapter.loadFont("Georgia Bold.ttf");
		titleView.setTypeface(tf1);
		
		
		//assign listenners
		backButton.setOnClickListener(this);
		
		//init datas
		loadingView.show();
		// Queued once per creation, and onList is the only callback that clears the loading view.
		ActionQueue.getInstance().add("invitations",this);
		
	}

	
	@Override
	public void onList(ArrayList list) {
		loadingView.hide();
		// Both a null list and an empty list fall through to the hint view.
		if ((list != null) && (list.size() > 0)) {
			friendAdapter = new InviteFriendsAdapter(this, list);
			friendList.setAdapter(friendAdapter);
		} else {
			// The hint view is built on first need and kept in the field. A 200-pixel top padding
			// pushes its text below the header.
			if (emptyView == null) {
				emptyView = new OvOnView(this);
				emptyView.setShowText(getResources().getString(
						R.string.invitation_friends_desc));
				emptyView.setPadding(0, 200, 0, 0);
			}
			// Added to the root RelativeLayout, so it sits over the empty list area.
			containerLayout.addView(emptyView);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_view_back_btn:
			ScreenAdapter.finishWithPushUp(this);
			break;
		}
	}

	
	
}
