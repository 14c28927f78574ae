/*
 * Shows the friends list and an invitation panel as two tabs on one screen. onCreate queues a
 * "friendships"/"get" request on ActionQueue with this activity as listener, and shows a loading
 * view until onListLoaded or onRefresh arrives. The current city's CityInfo is subscribed under
 * the new-friend key so that onEvent can update the badge, and onDestroy removes that
 * subscription. The social invite buttons stay locked until the invite-code button has built the
 * invitation text and copied it to the clipboard. When the static needReload flag is true,
 * onResume requests the list again.
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListDataListener;
import com.minelor.kings_empire.b.StoreUrls;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.system.AppInfo;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

////////////////////////////////////////////////////////////////////////////////
//	Friends Activity
//	Usage:	Display Friend list
//////////////////////////////////////////////////////////////////////////////
public class FriendsActivity extends BaseActivity
		implements android.view.View.OnClickListener, ListDataListener, EventListener {

	private Button backButton;
	private Button helpButton;
	private TextView titleView;

	private Button listTab;
	private Button inviteTab;
	private Button searchButton;
	private Button applyButton;

	private RelativeLayout friendsLayout;
	private RelativeLayout invitationLayout;

	private Button weiboButton;

	private Button mailsButton;
	private Button facebookButton;
	private Button playButton;

	private Button inviteCodeButton;
	private Button inviteSeeButton;
	private Button inviteHelpButton;
	private Button inviteArrowButton;

	private ListView friendList;
	private LoadingView loadingView;

	private RelativeLayout noFriendLayout;
	private Button friendSignButton;

	private ArrayList friends;
	private ClipboardManager clipboard;
	private CityInfo friendData;

	/**
	 * Static, so it is shared by every instance. onCreate clears it because a fresh request is
	 * already queued there, and onResume reloads only while it is true.
	 */
	public static boolean needReload = false;

	/**
	 * Stays null until the invite-code button is pressed. While it is null, the Facebook,
	 * Weibo/Twitter and store buttons show a toast instead of opening anything.
	 */
	private String inviteCode = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_activity);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));

		// get control ids
		backButton = (Button) findViewById(R.id.common_view_back_btn);
		helpButton = (Button) findViewById(R.id.common_view_help_btn);

		titleView = (TextView) findViewById(R.id.common_view_tile_textview);
		titleView.setText(getResources().getString(R.string.bottom_bar_friends));

		listTab = (Button) findViewById(R.id.bt_friends_list);
		inviteTab = (Button) findViewById(R.id.bt_friends_invite);

		searchButton = (Button) findViewById(R.id.button_search_friend);
		applyButton = (Button) findViewById(R.id.button_apply_friend);
		inviteSeeButton = (Button) findViewById(R.id.button_invate_see);

		friendsLayout = (RelativeLayout) findViewById(R.id.relative_layout_friends);
		invitationLayout = (RelativeLayout) findViewById(R.id.relative_layout_invitaion);

		// The list tab is the one shown first, matching the focus given to listTab below.
		friendsLayout.setVisibility(View.VISIBLE);
		invitationLayout.setVisibility(View.GONE);

		mailsButton = (Button) findViewById(R.id.button_invate_mails);
		facebookButton = (Button) findViewById(R.id.button_invate_facebook);
		playButton = (Button) findViewById(R.id.button_invate_play);
		weiboButton = (Button) findViewById(R.id.button_invate_weibo);

		// The same language check appears in the Weibo click case, so the button art and the login
		// page it opens stay matched: Weibo for "zh-Hans", Twitter otherwise.
		if ("zh-Hans".equals(getString(R.string.short_language))) {
			weiboButton.setBackgroundResource(R.drawable.button_weibo_selector);
		} else {
			weiboButton.setBackgroundResource(R.drawable.button_twitter_selector);

		}

		inviteCodeButton = (Button) findViewById(R.id.button_invate_code);

		inviteHelpButton = (Button) findViewById(R.id.button_invate_help_info);
		inviteArrowButton = (Button) findViewById(R.id.button_invate_arrow);

		friendList = (ListView) findViewById(R.id.list_view_friend);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		noFriendLayout = (RelativeLayout) findViewById(R.id.no_friend);
		friendSignButton = (Button) findViewById(R.id.friend_sign);

		Typeface tf1 = ScreenAdapter.loadFont("Georgia Bold.ttf");
		TextView t1 = (TextView) this.findViewById(R.id.text_view_player);
		TextView t2 = (TextView) this.findViewById(R.id.text_view_alliance);
		TextView t3 = (TextView) this.findViewById(R.id.text_view_score);
		TextView t4 = (TextView) this.findViewById(R.id.text_view_record);

		TextView t5 = (TextView) this.findViewById(R.id.your_invite_code_tview);
		TextView t6 = (TextView) this.findViewById(R.id.text_view_invate_friend_info);
		TextView t7 = (TextView) this.findViewById(R.id.text_view_invate_code_help);
		TextView t8 = (TextView) this.findViewById(R.id.button_invate_help_info);
		Button b1 = (Button) this.findViewById(R.id.button_invate_code);

		friendSignButton.setTypeface(tf1);
		t5.setTypeface(tf1);
		t6.setTypeface(tf1);
		t7.setTypeface(tf1);
		t8.setTypeface(tf1);
		b1.setTypeface(tf1);
		t1.setTypeface(tf1);
		t2.setTypeface(tf1);
		t3.setTypeface(tf1);
		t4.setTypeface(tf1);

		listTab.setTypeface(tf1);
		inviteTab.setTypeface(tf1);
		searchButton.setTypeface(tf1);
		applyButton.setTypeface(tf1);
		weiboButton.setTypeface(tf1);
		inviteCodeButton.setTypeface(tf1);
		inviteHelpButton.setTypeface(tf1);
		inviteSeeButton.setTypeface(tf1);
		// assign listenners
		backButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);

		listTab.setOnClickListener(this);
		inviteTab.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);

		// Focus marks the active tab. onClick moves it between the two tab buttons by making one
		// focusable and the other not.
		listTab.setFocusable(true);
		inviteCodeButton.setOnClickListener(this);
		listTab.setFocusableInTouchMode(true);
		listTab.requestFocus();

		inviteHelpButton.setOnClickListener(this);
		inviteArrowButton.setOnClickListener(this);
		inviteSeeButton.setOnClickListener(this);

		mailsButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		playButton.setOnClickListener(this);

		Typeface tf = ScreenAdapter.loadFont("Georgia Bold.ttf");
		inviteCodeButton.setTypeface(tf);
		searchButton.setTypeface(tf);
		applyButton.setTypeface(tf);
		// The invite-code button shows the session key. buildMailContent puts the same key into
		// the invitation text.
		inviteCodeButton.setText(AppUtils.getSessionKey());
		// init data
		friends = new ArrayList();
		// A new load is queued here, so a pending reload request is cleared. The list and empty
		// layouts stay hidden behind the loading view until a callback decides which one to show.
		needReload = false;
		ActionQueue.getInstance().add("friendships", "get",
				null, this);
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		noFriendLayout.setVisibility(View.GONE);
		friendList.setVisibility(View.GONE);
		loadingView.show();

		if (friendData != null) {
			friendData.removeKey(this, FriendsActivity.FRIENDS_SIGN);
			friendData = null;
		}
		// Subscribes to the current city under FRIENDS_SIGN so onEvent hears count changes. The
		// city must be non-null here, and onDestroy removes the subscription.
		friendData = SessionState.getInstance().currentCity;
		friendData.addListener(this, FriendsActivity.FRIENDS_SIGN);
		// The badge shows the count only when it is positive, for example newFriends = 3 shows
		// "3". Otherwise the button keeps its layout visibility until onEvent updates it.
		int number = friendData.newFriends;
		if (number > 0) {
			number = friendData.newFriends;
			if (number > 0) {
				friendSignButton.setVisibility(View.VISIBLE);
				friendSignButton.setText(new StringBuilder().append(number).toString());
			} else {
				friendSignButton.setVisibility(View.GONE);
			}

		}

	}

	@Override
	protected void onDestroy() {
		// Removing the key before destruction stops CityInfo from calling back into a finished
		// activity.
		if (friendData != null) {
			friendData.removeKey(this, FriendsActivity.FRIENDS_SIGN);
			friendData = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Each reload repeats the onCreate sequence: hide both layouts, show the spinner, queue
		// the same request.
		if (needReload) {
			needReload = false;
			noFriendLayout.setVisibility(View.GONE);
			friendList.setVisibility(View.GONE);
			loadingView.show();
			ActionQueue.getInstance().add("friendships", "get",
					null, this);
		}
		super.onResume();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// requestFocus on a view that is no longer focusable does not take focus, so focus stays
		// on the list tab.
		case R.id.bt_friends_list:
			listTab.setFocusable(true);
			listTab.setFocusableInTouchMode(true);
			listTab.requestFocus();
			inviteTab.setFocusable(false);
			inviteTab.setFocusableInTouchMode(false);
			inviteTab.requestFocus();

			friendsLayout.setVisibility(View.VISIBLE);
			invitationLayout.setVisibility(View.GONE);
			break;
		// Mirror of the list case. Focus ends on the invite tab, and the invitation panel replaces
		// the friends panel.
		case R.id.bt_friends_invite:
			inviteTab.setFocusable(true);
			inviteTab.setFocusableInTouchMode(true);
			inviteTab.requestFocus();
			listTab.setFocusable(false);
			listTab.setFocusableInTouchMode(false);
			listTab.requestFocus();
			friendsLayout.setVisibility(View.GONE);
			invitationLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.button_search_friend: {
			Intent i = new Intent();
			i.setClass(this, SearchFriendActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
			break;
		case R.id.button_apply_friend: {
			Intent i = new Intent();
			i.setClass(this, FriendRequestActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
			break;

		// Shows a prompt, then builds the invitation with the store URL and copies it to the
		// clipboard. Setting inviteCode here is what unlocks the social invite buttons.
		case R.id.button_invate_code: {
			CustomDialog.createPromptDialog(this,
					getResources().getString(R.string.tower_remove_tip_tile),
					getResources().getString(R.string.to_store_desc)).show();

			inviteCode = buildMailContent(StoreUrls.storeUrl);
			clipboard.setText(inviteCode);
		}
			break;

		// Opens the in-app web view. The "name" and "Url" extras are the keys
		// FriendsInvateWebviewActivity reads for its title and page.
		case R.id.button_invate_facebook: {
			if (inviteCode != null) {
				Intent i = new Intent();
				i.setClass(this, FriendsInvateWebviewActivity.class);
				i.putExtra("name", getResources().getString(R.string.facebook));
				i.putExtra("Url", "https://www.facebook.com/login.php");

				startActivity(i);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			} else {
				Toast.makeText(this, getResources().getString(R.string.please_cope_code),
						Toast.LENGTH_SHORT).show();
			}
		}
			break;
		case R.id.button_invate_weibo:
			if (inviteCode != null) {
				Intent i = new Intent();
				i.setClass(this, FriendsInvateWebviewActivity.class);
				i.putExtra("name", getResources().getString(R.string.weibo));
				if ("zh-Hans".equals(getString(R.string.short_language))) {
					i.putExtra("Url",
							"http://login.weibo.cn/login/?ns=1&revalid=2&backURL=http%3A%2F%2Fweibo.cn%2F&backTitle=%D0%C2%C0%CB%CE%A2%B2%A9&vt=");
				} else {
					i.putExtra("Url", "https://twitter.com/login/?lang=en");
				}

				startActivity(i);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			} else {
				Toast.makeText(this, getResources().getString(R.string.please_cope_code),
						Toast.LENGTH_SHORT).show();
			}
			break;
		// Opens the store URL in whatever app handles ACTION_VIEW for it.
		case R.id.button_invate_play: {

			if (inviteCode != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(StoreUrls.storeUrl));
				startActivity(intent);
			} else {
				Toast.makeText(this, getResources().getString(R.string.please_cope_code),
						Toast.LENGTH_SHORT).show();
			}
		}
			break;
		// ACTION_SENDTO with a bare mailto: lets the user pick a mail app. If none is installed,
		// startActivity throws ActivityNotFoundException, which the catch turns into a toast.
		case R.id.button_invate_mails: {
			try {
				Uri uri = Uri.parse("mailto:");
				Intent i = new Intent(Intent.ACTION_SENDTO, uri);
				i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.mail_title));
				// The body is the invitation, four blank lines, then a signature naming the server
				// id.
				i.putExtra(Intent.EXTRA_TEXT, buildMailContent(StoreUrls.storeUrl)
						+ "\n\n\n\n"
						+ String.format("  Send from my:%s", AppInfo.serverId));
				startActivity(i);
			} catch (Exception e) {
				Toast.makeText(this, this.getString(R.string.no_email_account),
						Toast.LENGTH_SHORT).show();
			}
		}
			break;

		// Both invite-help controls open the same help page as the header help button.
		case R.id.button_invate_help_info:
		case R.id.button_invate_arrow: {
			showInviteHelp();
		}
			break;

		case R.id.common_view_back_btn:
			ScreenAdapter.finishWithPushUp(this);
			break;
		case R.id.common_view_help_btn:
			showInviteHelp();
			break;

		case R.id.button_invate_see: {
			Intent i = new Intent();
			i.setClass(this, FriendsInvateListActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
			break;

		default:
			break;
		}

	}

	/**
	 * Appends one %s to the localized template, then formats with the session key and the URL in
	 * that order. With a template "Join with code %s: " the result is "Join with code KEY: URL".
	 * If the template has no %s, the key fills the appended one and the URL is dropped.
	 */
	private String buildMailContent(String url) {

		String s1 = getResources().getString(R.string.mail_content);

		return String.format(s1 + "%s", AppUtils.getSessionKey(), url);

	}

	/**
	 * The "bottom_string" extra tells GameHelpActivity which help topic to open.
	 */
	private void showInviteHelp() {
		Intent i = new Intent();
		i.putExtra("bottom_string", "bottom_bar_invite_friends");
		i.setClass(this, GameHelpActivity.class);
		startActivity(i);
	}

	@Override
	public void onListLoaded(ArrayList list) {
		friends = list;
		if (friends.size() == 0) {
			noFriendLayout.setVisibility(View.VISIBLE);
			friendList.setVisibility(View.GONE);

			loadingView.hide();
		} else {
			noFriendLayout.setVisibility(View.GONE);
			friendList.setVisibility(View.VISIBLE);
			loadingView.hide();
			FriendListAdapter adapter = new FriendListAdapter(this, friends);
			friendList.setAdapter(adapter);

		}

	}

	@Override
	public void onEvent(String what) {
		if (FriendsActivity.FRIENDS_SIGN.equals(what)) {

			int number = friendData.newFriends;
			if (number > 0) {
				friendSignButton.setVisibility(View.VISIBLE);
				friendSignButton.setText(new StringBuilder().append(number).toString());
			} else {
				friendSignButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onRefresh() {
		loadingView.hide();
	}

	/**
	 * Single key shared by addListener, removeKey and onEvent, so all three must use the same
	 * value.
	 */
	private static final String FRIENDS_SIGN = "new_friend_count";
}
