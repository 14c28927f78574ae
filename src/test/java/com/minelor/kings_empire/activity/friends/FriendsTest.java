/*
 * Walks the friends screens with the TrialGame fixture as server. Friends come from friendships,
 * players are found through ranks.json and friend_applications/search, and requests and
 * invitations have their own paths. Most tests enter through the main screen's friends button,
 * take the intent it records and open it. They then tap rows, popup entries and dialogs, and check
 * the screens that get started and the request bodies the fixture recorded.
 */
package com.minelor.kings_empire.activity.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.building.embassy.BuildingEmbassyCheckActivity;
import com.minelor.kings_empire.activity.mails.MailSendActivity;
import com.minelor.kings_empire.activity.rank.RankActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.AppUtils;
import com.rentevo.kingsempire.google.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 56-59: the friends list and its actions, finding players, friend requests, inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	@Rule
	public GameHost.TrialGame game = new GameHost.TrialGame();
	private GameHost.Fixture fixture;

	@Before
	public void setUp() {
		fixture = game.server;
	}

	/**
	 * Popup entries are driven with a raw press and release pair instead of a click.
	 */
	private static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** The friends screen listing Bob (id 42, capital 5 at 10,12). */
	private ActivityController<FriendsActivity> friendsWithBob() {
		// Bob has no alliance name, so his row shows the not_joined text.
		fixture.answer("friendships", "{\"friends\":[{\"id\":42,\"name\":\"Bob\",\"alliance_name\":\"\",\"score\":900,"
				+ "\"capital_id\":5,\"capital_x\":10,\"capital_y\":12,\"on_line\":true}]}");
		// Built through a controller so a test can pause and resume the screen to force a reload.
		ActivityController<FriendsActivity> controller = Robolectric.buildActivity(FriendsActivity.class, menu()).setup();
		GameHost.idleUntil(() -> GameHost.rows(list(controller.get())).startsWith("Bob|"), 5000);
		return controller;
	}

	/** The intent of the friends screen that the main screen's menu starts. */
	private static Intent menu() {
		// Records the friends intent on the main screen without launching it; callers build or
		// open the screen from it.
		MainGameActivity.instance.findViewById(R.id.scrollFriendsBTN).performClick();
		return GameHost.started(MainGameActivity.instance, FriendsActivity.class);
	}

	/** Opens the friends screen from the main menu and, from its button, the given screen. */
	private static <T extends Activity> T from(int button, Class<T> screen) {
		// The button's target screen is checked as started from the friends screen and then
		// opened.
		FriendsActivity friends = GameHost.open(FriendsActivity.class, menu());
		friends.findViewById(button).performClick();
		return GameHost.openStarted(friends, screen);
	}

	private static ListView list(FriendsActivity friends) {
		return (ListView) friends.findViewById(R.id.list_view_friend);
	}

	/** Taps Bob's action button and then the popup entry with the given id. */
	private static void action(FriendsActivity friends, int entry) {
		ListView list = list(friends);
		// Builds row 0's view from the adapter and taps its action button to open the popup.
		list.getAdapter().getView(0, null, list).findViewById(R.id.button_action).performClick();
		touch(GameHost.dialog().findViewById(entry));
	}

	@Test
	public void listsFriendsAndRemovesOneAfterConfirming() {
		fixture.answer("friendships/42", "{}");
		ActivityController<FriendsActivity> controller = friendsWithBob();
		FriendsActivity friends = controller.get();
		// The row shows the not_joined text for Bob's empty alliance, followed by his score of
		// 900.
		assertTrue(GameHost.rows(list(friends)).contains(friends.getString(R.string.not_joined) + "|900|"));
		// no friend request: no sign
		assertEquals(View.GONE, friends.findViewById(R.id.friend_sign).getVisibility());

		action(friends, R.id.popup_sendmsg);
		assertEquals("Bob", GameHost.started(friends, MailSendActivity.class).getStringExtra("friend_name"));
		action(friends, R.id.popup_check);
		// The embassy check screen gets Bob's id 42 as player_id.
		assertEquals(42, GameHost.started(friends, BuildingEmbassyCheckActivity.class).getLongExtra("player_id", 0));

		action(friends, R.id.popup_lin8);
		// Choosing remove sends nothing until the dialog is confirmed.
		assertNull(fixture.last("friendships/42"));
		GameHost.dialog().findViewById(R.id.dialog_double_ok).performClick();
		// needReload is a static flag that is set after the delete request; the wait ends on it.
		GameHost.idleUntil(() -> FriendsActivity.needReload, 5000);
		assertEquals("_method=delete", fixture.last("friendships/42")[2]);
		fixture.answer("friendships", "{\"friends\":[]}");
		// Pausing and resuming reloads the list from the empty answer, which shows the no_friend
		// view.
		controller.pause().resume();
		GameHost.idleUntil(() -> friends.findViewById(R.id.no_friend).getVisibility() == View.VISIBLE, 5000);
	}

	@Test
	public void findsPlayers() {
		// answer returns the fixture, so both replies are set in one chain.
		fixture.answer("ranks.json", "{\"rank\":[{\"id\":3,\"name\":\"Top\",\"alliance_name\":\"Kings\",\"score\":5000,\"rank\":1}],\"my_rank\":9}")
				.answer("friend_applications/search", "{\"users\":[{\"id\":42,\"name\":\"Bob\",\"alliance_name\":\"Reds\",\"score\":900}]}");
		SearchFriendActivity search = from(R.id.button_search_friend, SearchFriendActivity.class);
		ListView list = (ListView) search.findViewById(R.id.list_view_search_friend);
		// The search screen first shows the top players.
		GameHost.idleUntil(() -> GameHost.rows(list).startsWith("Top|Kings|5000|"), 5000);
		((EditText) search.findViewById(R.id.edit_text_search_friend)).setText(" Bob ");
		search.findViewById(R.id.button_search_friend).performClick();
		GameHost.idleUntil(() -> GameHost.rows(list).startsWith("Bob|Reds|900|"), 5000);
		// The query carries the name trimmed from " Bob " to Bob.
		assertTrue(fixture.last("friend_applications/search")[1].contains("search_name=Bob"));

		((EditText) search.findViewById(R.id.edit_text_search_friend)).setText("  ");
		search.findViewById(R.id.button_search_friend).performClick();
		// A blank search returns to the top list by requesting ranks again, so two top_users
		// requests for page 1 are recorded in all.
		GameHost.idleUntil(() -> GameHost.rows(list).startsWith("Top|Kings|5000|"), 5000);
		assertEquals(2, fixture.requests.stream().filter(r -> r[1].startsWith("ranks.json") && r[1].contains("do=top_users") && r[1].contains("page=1")).count());
	}

	@Test
	public void answersAFriendRequest() {
		fixture.answer("friend_applications", "{\"friend_applications\":[{\"id\":77,\"username\":\"Eve\",\"alliance_name\":\"\",\"score\":10},"
				+ "{\"id\":78,\"username\":\"Max\",\"alliance_name\":\"\",\"score\":20}]}").answer("friend_applications/77", "{}");
		// Two new friend requests are set; approving one lowers the count to 1.
		SessionState.getInstance().currentCity.setNewFriends(2);
		FriendRequestActivity requests = from(R.id.button_apply_friend, FriendRequestActivity.class);
		ListView list = (ListView) requests.findViewById(R.id.list_view_reguest_friend);
		GameHost.idleUntil(() -> GameHost.rows(list).startsWith("Eve|"), 5000);
		// Approves Eve, id 77, the first row.
		list.getAdapter().getView(0, null, list).findViewById(R.id.agree_button).performClick();
		GameHost.idleUntil(() -> SessionState.getInstance().currentCity.newFriends == 1, 5000);
		// Approval is sent as a delete with do=approve, and Eve leaves the list so that Max comes
		// first.
		assertEquals("do=approve&_method=delete", fixture.last("friend_applications/77")[2]);
		assertTrue(GameHost.rows(list), GameHost.rows(list).startsWith("Max|"));
	}

	@Test
	public void invitesFriends() {
		fixture.answer("invitations", "{\"invitations\":[{\"id\":1,\"username\":\"Zed\",\"desc\":\"reached level 5\"}]}");
		FriendsActivity friends = GameHost.open(FriendsActivity.class, menu());
		friends.findViewById(R.id.bt_friends_invite).performClick();
		// Before a code is copied, this invite button only shows the please_cope_code toast and
		// starts nothing.
		friends.findViewById(R.id.button_invate_facebook).performClick();
		assertEquals(friends.getString(R.string.please_cope_code), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(friends).getNextStartedActivity());

		friends.findViewById(R.id.button_invate_code).performClick();
		ClipboardManager clipboard = (ClipboardManager) friends.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied invite code contains the session key.
		assertTrue(clipboard.getText().toString().contains(AppUtils.getSessionKey()));
		friends.findViewById(R.id.button_invate_facebook).performClick();
		// Once the code is copied, the same button starts the invite web view with a login page.
		assertEquals("https://www.facebook.com/login.php", GameHost.started(friends, FriendsInvateWebviewActivity.class).getStringExtra("Url"));
		// With activity checking on, a started intent needs a screen that can take it; there is
		// none for mail, so the mails button shows the no_email_account toast. Checking is turned
		// off again right after.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		friends.findViewById(R.id.button_invate_mails).performClick();
		assertEquals(friends.getString(R.string.no_email_account), ShadowToast.getTextOfLatestToast());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		friends.findViewById(R.id.button_invate_see).performClick();
		FriendsInvateListActivity invited = GameHost.openStarted(friends, FriendsInvateListActivity.class);
		ListView list = (ListView) invited.findViewById(R.id.list_invate_friends);
		// The invited list shows Zed and his description.
		GameHost.idleUntil(() -> GameHost.rows(list).equals("Zed|reached level 5|"), 5000);
	}

	/** Send resources: nothing chosen asks for an amount; 500 wood goes to the friend's capital. */
	@Test
	public void sendsResourcesToAFriend() {
		// The transport request is answered with an empty city and no cities.
		fixture.answer("transports.json", "{\"city\":{},\"user\":{\"cities\":[]}}");
		FriendsActivity friends = friendsWithBob().get();
		action(friends, R.id.popup_distribute);
		FriendTransportActivity transport = GameHost.openStarted(friends, FriendTransportActivity.class);
		// Confirming with no resource chosen shows the cannot-dispatch dialog.
		transport.confirmButton.performClick();
		assertTrue(GameHost.texts(GameHost.dialog().getWindow().getDecorView()).contains(transport.getString(R.string.target_info_cannot_dispatch_content)));

		GridView grid = (GridView) transport.findViewById(R.id.grid_view_transport);
		// The first grid cell picks wood, as the body below shows.
		grid.getAdapter().getView(0, null, grid).performClick();
		((EditText) transport.findViewById(R.id.dispatch_soldier_edit)).setText("500");
		// Gives the typed amount a moment to be taken up before confirming.
		GameHost.idle(100);
		transport.confirmButton.performClick();
		GameHost.idleUntil(transport::isFinishing, 5000);
		String body = fixture.last("transports.json")[2];
		// The target is Bob's capital 5 at x 10, from the friends answer.
		assertTrue(body, body.contains("to_city_id=5") && body.contains("b_to_city_id_x=10") && body.contains("wood=500"));
	}

	/** The top list shows players also after a visit to the battle tab of the rankings (which share the ranks request). */
	@Test
	public void findsPlayersAfterTheBattleRanks() {
		// One answer holds both lists, since the rank and battle tabs share the ranks.json
		// request.
		fixture.answer("ranks.json", "{\"rank\":[{\"id\":3,\"name\":\"Top\",\"username\":\"Top\",\"alliance_name\":\"Kings\",\"score\":5000,\"rank\":1}],"
				+ "\"battle_rank\":[{\"id\":4,\"name\":\"Ace\",\"username\":\"Ace\",\"alliance_name\":\"Kings\",\"score\":7,\"rank\":1}]}");
		MainGameActivity.instance.findViewById(R.id.scrollRankBTN).performClick();
		RankActivity ranks = GameHost.openStarted(MainGameActivity.instance, RankActivity.class);
		// Opens the battle tab, whose rows come from battle_rank.
		ranks.findViewById(R.id.button_rank_fight).performClick();
		GameHost.idleUntil(() -> GameHost.rows((ListView) ranks.findViewById(R.id.list_view_rank)).contains("Ace"), 5000);
		// The rankings screen is closed before searching, so the search screen loads its top list
		// on its own request.
		ranks.finish();
		SearchFriendActivity search = from(R.id.button_search_friend, SearchFriendActivity.class);
		ListView list = (ListView) search.findViewById(R.id.list_view_search_friend);
		// The top list still reads from rank after the battle tab was used.
		GameHost.idleUntil(() -> GameHost.rows(list).startsWith("Top|Kings|5000|"), 5000);
	}
}
