/*
 * Runs the embassy's alliance flows against a local fixture server. setUp starts a session for
 * city 7 and resets the shared alliance state. open() queues an alliances.json reply that fixes
 * the player's state and rank, then waits for the screen. The helpers menu, act and next reach the
 * dialogs and screens that a tap opens. Each test queues the reply before the tap that sends the
 * request, then checks the recorded request and the screen it leaves. A recorded request reads as
 * method, path and form body.
 */
package com.minelor.kings_empire.activity.building.embassy;

import static com.minelor.kings_empire.GameHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.GameHost.Fixture;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.rentevo.kingsempire.google.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The embassy's alliance jobs (jobs 60-69), each from the embassy screen to a fixture server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class EmbassyTest {
	/**
	 * City 7 with 1000 gold; the donate dialog shows 1000 as the total and caps a typed amount at
	 * it (5000 becomes 1000).
	 */
	static final String CITY = "{\"id\":7,\"name\":\"Home\",\"resources\":{\"gems\":50,\"gold\":{\"count\":1000}}}";
	/** The player's alliance 31 "Lions" (membership 8, application 55) in an alliances.json reply with the given state and rank (2 = chief). */
	static final String LIONS = "{\"state\":%d,\"create_consume\":{\"gold\":500},\"upgrade_consume\":{\"gold\":900,\"gems\":5},"
			+ "\"alliance\":{\"id\":31,\"name\":\"Lions\",\"level\":2,\"membership_level\":%d,\"membership_id\":8,\"alliance_application_id\":55,\"gold\":300,"
			+ "\"gems\":40,\"member_count\":3,\"max_member_count\":10,\"next_level_max_member_count\":15,\"activity\":\"Hold the river\"}}";
	/**
	 * Hero is chief (position 2, membership 8), Wolf is minister (1, membership 9) and Fox is a
	 * plain member (0, membership 10, user id 3); tests post these ids.
	 */
	static final String MEMBERS = "{\"members\":[{\"id\":1,\"username\":\"Hero\",\"position\":2,\"membership_id\":8},"
			+ "{\"id\":2,\"username\":\"Wolf\",\"position\":1,\"membership_id\":9},{\"id\":3,\"username\":\"Fox\",\"position\":0,\"membership_id\":10}]}";
	/**
	 * Set in setUp and stopped in tearDown, so each test gets its own server.
	 */
	Fixture server;

	@Before
	public void setUp() throws Exception {
		server = GameHost.session(CITY);
		// Queues the reply for the city request, whose id 7 comes from CITY.
		server.answer("cities/7", CITY);
		// SessionState is a shared singleton; clearing its global state means alliance values
		// checked later, such as memberCount, come from this test's replies.
		SessionState.getInstance().globalState = null;
		// Matches the chief's username in MEMBERS.
		PlayerAccount.getCurrent().setName("Hero");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The embassy as it opens with the player's alliance state (0 not joined, 1 applied, 2 joined) as chief. */
	BuildingEmbassyActivity open(int state) {
		return open(state, 2);
	}

	BuildingEmbassyActivity open(int state, int rank) {
		// The first %d in LIONS is the state, the second the membership_level, so open(2, 0) gives
		// a joined member of rank 0.
		server.answer("alliances.json", String.format(LIONS, state, rank));
		BuildingEmbassyActivity embassy = GameHost.open(BuildingEmbassyActivity.class, new Intent());
		// State 0 shows the create button and any other state shows the alliance title, so the
		// wait ends once the layout for that state has loaded, or after 5000 ms.
		GameHost.idleUntil(() -> embassy.findViewById(state == 0 ? R.id.embasy_create_btn : R.id.embassy_title_tview) != null, 5000);
		return embassy;
	}

	/** Taps the alliance operations button and the given row of its menu; returns the dialog that row opens. */
	static Dialog menu(BuildingEmbassyActivity embassy, int row) {
		embassy.findViewById(R.id.embassy_action_btn).performClick();
		// The operations button opens a popup dialog holding this list; it is the latest dialog at
		// that moment.
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.popup_list_dialog);
		// Passes the row number as both position and id, with no row view.
		list.performItemClick(null, row, row);
		// Read after the click, the latest dialog is the one the chosen row opened, not the popup.
		return ShadowDialog.getLatestDialog();
	}

	/** The screen that the given one starts. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Launches the intent that the given screen started for that class.
		return GameHost.open(type, GameHost.started(from, type));
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void createAlliance() {
		BuildingEmbassyActivity embassy = open(0);
		embassy.findViewById(R.id.embasy_create_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = dialog.findViewById(R.id.create_alliance_name_edit);
		View confirm = dialog.findViewById(R.id.create_alliance_confirm_btn);
		// 500 is create_consume's gold in LIONS.
		assertEquals("500", text(dialog.findViewById(R.id.create_alliance_gold_consum_tview)));
		// A name of only a space keeps confirm disabled, so the name is trimmed before it is
		// judged.
		name.setText(" ");
		assertFalse(confirm.isEnabled());
		name.setText("Bears");
		assertTrue(confirm.isEnabled());
		server.answer("alliances.json", "{\"alliance_info\":{\"state\":2,\"alliance\":{\"id\":32,\"name\":\"Bears\",\"membership_level\":2}}}");
		confirm.performClick();
		GameHost.idleUntil(() -> embassy.findViewById(R.id.embassy_title_tview) != null, 5000);
		assertEquals("Bears", text(embassy.findViewById(R.id.embassy_title_tview)));
		// The description field is sent empty because the dialog fills only the name.
		assertTrue(server.await("alliances.json").matches("POST alliances.json creator_id=tok&name=Bears&description="));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void findAndJoinAlliance() {
		BuildingEmbassyActivity embassy = open(0);
		// This empty list answers the search screen's first load, before any keyword is sent.
		server.answer("alliances.json", "{\"alliances\":[]}");
		embassy.findViewById(R.id.embassy_search_btn).performClick();
		BuildingEmbassySearchActivity search = next(embassy, BuildingEmbassySearchActivity.class);
		server.answer("alliances", "{\"alliances\":[{\"id\":31,\"name\":\"Lions\",\"rank\":4,\"member_count\":3,\"max_member_count\":10}]}");
		((EditText) search.findViewById(R.id.embassy_search_edit)).setText(" ");
		search.findViewById(R.id.alliance_search_btn).performClick();
		// A blank keyword sends no request; the short idle gives one time to appear if it were
		// sent.
		GameHost.idle(200);
		assertNull(server.last("alliances?"));
		((EditText) search.findViewById(R.id.embassy_search_edit)).setText("Lio");
		search.findViewById(R.id.alliance_search_btn).performClick();
		ListView results = search.findViewById(R.id.embassy_search_list);
		// The adapter holds more rows than the single alliance in the reply, so the wait is for a
		// count above 1.
		GameHost.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() > 1, 5000);
		// A GET has no body, so the recorded line ends with the separating space.
		assertEquals("GET alliances?do=search&keyword=Lio ", server.await("alliances?"));
		View found = row(results, 0);
		assertEquals("Lions", text(found.findViewById(R.id.alliance_search_result_alliance_tview)));
		found.findViewById(R.id.alliance_search_result_check_tview).performClick();
		BuildingEmbassyCheckSearchActivity view = next(search, BuildingEmbassyCheckSearchActivity.class);
		assertEquals("Lions", text(view.findViewById(R.id.embassy_title_tview)));
		// State 1 in the reply means applied.
		server.answer("alliance_applications.json", String.format(LIONS, 1, 2));
		view.findViewById(R.id.join_alliance_btn).performClick();
		assertEquals("POST alliance_applications.json user_id=tok&alliance_id=31", server.await("alliance_applications.json"));
		// The alliance view closes itself once the application reply is handled.
		GameHost.idleUntil(() -> view.isFinishing(), 5000);
	}

	/** The capital's alliance, when the server cannot give it, stops loading. */
	@Test
	public void alliancesViewStopsLoadingWhenRefused() {
		BuildingEmbassyCheckSearchActivity view = GameHost.open(BuildingEmbassyCheckSearchActivity.class,
				new Intent().putExtra("a_id", 31L).putExtra("from", "capital"));
		View loading = view.findViewById(R.id.loadingView);
		// No reply is queued for alliances/31; the test waits until the request has been made.
		GameHost.idleUntil(() -> server.last("alliances/31") != null, 5000);
		GameHost.finishRequests();
		// Once pending requests are finished without an answer, the loading view must be hidden.
		assertEquals(View.GONE, loading.getVisibility());
	}

	@Test
	public void reviewApplications() {
		BuildingEmbassyActivity embassy = open(2);
		server.answer("alliance_applications.json", "{\"applications\":[{\"id\":55,\"username\":\"Wolf\",\"score\":70},{\"id\":56,\"username\":\"Fox\"}]}");
		// Row 0 of the chief's operations menu opens the applications screen.
		menu(embassy, 0);
		BuildingEmbassyApplicationActivity apps = next(embassy, BuildingEmbassyApplicationActivity.class);
		assertEquals("GET alliance_applications.json?alliance_id=31 ", server.await("alliance_applications.json"));
		ListView list = apps.findViewById(R.id.appsLV);
		GameHost.idleUntil(() -> list.getAdapter() != null, 5000);
		View wolf = row(list, 0);
		assertEquals("Wolf", text(wolf.findViewById(R.id.alliance_app_result_player_tview)));
		server.answer("alliance_applications/55", "{\"alliance_info\":{\"member_count\":4}}");
		wolf.findViewById(R.id.alliance_app_result_agree_btn).performClick();
		// Approving is sent as a delete of application 55 with do=approve.
		assertEquals("POST alliance_applications/55 _method=delete&do=approve", server.await("alliance_applications/55"));
		// Two applications were listed; approving Wolf leaves one.
		GameHost.idleUntil(() -> list.getAdapter().getCount() == 1, 5000);
		// The reply's member_count of 4 replaces the 3 from LIONS.
		assertEquals(4, SessionState.getInstance().globalState.alliance.memberCount);
	}

	@Test
	public void editBulletinAndDeclarationRejectBlank() {
		BuildingEmbassyActivity embassy = open(2);
		Dialog bulletin = menu(embassy, 1);
		((EditText) bulletin.findViewById(R.id.edit_view)).setText(" ");
		bulletin.findViewById(R.id.ok_btn).performClick();
		GameHost.idle(200);
		// A bulletin of only a space is refused with no request.
		assertNull(server.last("alliances/31"));
		server.answer("alliances/31", "{\"alliance_info\":{\"activity\":\"Meet at dawn\"}}");
		((EditText) bulletin.findViewById(R.id.edit_view)).setText("Meet at dawn");
		bulletin.findViewById(R.id.ok_btn).performClick();
		// The spaces in the bulletin are form-encoded as plus signs.
		assertEquals("POST alliances/31 do=update&_method=put&activity=Meet+at+dawn", server.await("alliances/31"));
		GameHost.idleUntil(() -> !bulletin.isShowing(), 5000);
		assertEquals("Meet at dawn", text(embassy.findViewById(R.id.embassy_bulletin_content_tview)));

		Dialog declaration = menu(embassy, 2);
		// Clears the bulletin request so the check below sees only what the declaration sends.
		server.requests.clear();
		((EditText) declaration.findViewById(R.id.edit_view)).setText("");
		declaration.findViewById(R.id.ok_btn).performClick();
		GameHost.idle(200);
		assertNull(server.last("alliances/31"));
		((EditText) declaration.findViewById(R.id.edit_view)).setText("Peace");
		declaration.findViewById(R.id.ok_btn).performClick();
		assertEquals("POST alliances/31 do=update&_method=put&description=Peace", server.await("alliances/31"));
	}

	@Test
	public void donate() {
		BuildingEmbassyActivity embassy = open(2);
		Dialog donate = menu(embassy, 3);
		View ok = donate.findViewById(R.id.donate_ok_btn);
		// The total is the city's 1000 gold from CITY.
		assertEquals("1000", text(donate.findViewById(R.id.donate_total_gold_tview)));
		// With no amount typed yet, OK stays disabled.
		assertFalse(ok.isEnabled());
		((EditText) donate.findViewById(R.id.donate_gold_edit_view)).setText("100");
		assertTrue(ok.isEnabled());
		server.answer("alliance_memberships/8.json", "{\"resources\":{\"gold\":{\"count\":900}},\"alliance\":{\"gold\":400}}");
		ok.performClick();
		// Membership 8 is from LIONS; gems are sent as 0 when only gold is typed.
		assertEquals("POST alliance_memberships/8.json do=donate&_method=put&gold=100&gems=0", server.await("alliance_memberships/8.json"));
		GameHost.idleUntil(() -> !donate.isShowing(), 5000);
		// The screen shows the alliance gold from the reply, 400, and the city's gold stock drops
		// to the reply's 900.
		assertEquals("400", text(embassy.findViewById(R.id.embassy_property_gold__value_tview)));
		assertEquals(900, SessionState.getInstance().currentCity.resources.goldStock.count);
	}

	@Test
	public void upgradeAlliance() {
		BuildingEmbassyActivity embassy = open(2);
		Dialog upgrade = menu(embassy, 4);
		// 900 is upgrade_consume's gold in LIONS, shown at the end of the label.
		assertTrue(text(upgrade.findViewById(R.id.upgrade_gold_tview)).endsWith(" 900"));
		server.answer("alliances/31.json", "{\"alliance_info\":{\"level\":3,\"upgrade_consume\":{\"gold\":1800}}}");
		upgrade.findViewById(R.id.upgrade_ok_btn).performClick();
		assertEquals("POST alliances/31.json _method=put&do=level_up", server.await("alliances/31.json"));
		GameHost.idleUntil(() -> !upgrade.isShowing(), 5000);
		// The reply's level 3 replaces level 2.
		assertEquals("3", text(embassy.findViewById(R.id.embassy_level_value_tview)));
	}

	/** The member screen opened from the embassy, with its rows Hero (chief), Wolf (minister) and Fox. */
	ListView members(BuildingEmbassyActivity embassy) {
		server.answer("alliance_memberships.json", MEMBERS);
		embassy.findViewById(R.id.embassy_member_btn).performClick();
		BuildingEmbassyMemberActivity members = next(embassy, BuildingEmbassyMemberActivity.class);
		// The member screen first loads members ordered by level for alliance 31.
		assertEquals("GET alliance_memberships.json?do=order_by_level&alliance_id=31 ", server.await("alliance_memberships.json"));
		ListView list = members.findViewById(R.id.member_listview);
		GameHost.idleUntil(() -> list.getAdapter() != null, 5000);
		return list;
	}

	/** Taps a member row's action button and the given row of the popup; returns the dialog in front then. */
	static Dialog act(View member, int row) {
		// Each member row has its own action button; its popup lists what the viewer may do to
		// that member.
		member.findViewById(R.id.member_item_action_btn).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_list_dialog)).performItemClick(null, row, row);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void manageMembers() {
		View fox = row(members(open(2)), 2);
		assertEquals("Fox", text(fox.findViewById(R.id.member_item_name_tview)));
		// appoint Fox minister (row 4 of the chief's menu for a member)
		server.answer("alliance_memberships/10", "{}");
		act(fox, 4);
		// Fox's membership id 10 is the path; level=1 makes him minister.
		assertEquals("POST alliance_memberships/10 _method=put&level=1", server.await("alliance_memberships/10"));
		// kick Fox out (row 5): only "ok" typed into the confirm dialog enables it
		server.requests.clear();
		Dialog kick = act(fox, 5);
		View confirm = kick.findViewById(R.id.dissolve_ok_btn);
		EditText typed = kick.findViewById(R.id.dissolve_pls_ok_editview);
		assertFalse(confirm.isEnabled());
		typed.setText("okay");
		// "okay" is not accepted.
		assertFalse(confirm.isEnabled());
		typed.setText(" OK ");
		// " OK " is accepted, so the typed word is trimmed and compared without case.
		assertTrue(confirm.isEnabled());
		confirm.performClick();
		assertEquals("POST alliance_memberships/10 _method=delete", server.await("alliance_memberships/10"));
		// After the kick the dialog closes and the member list is requested again.
		GameHost.idleUntil(() -> !kick.isShowing() && server.last("alliance_memberships.json") != null, 5000);
	}

	@Test
	public void membersByDonationProfileAndMail() {
		ListView list = members(open(2));
		// In level order each row shows its rank number, starting at 1.
		assertEquals("1", text(row(list, 0).findViewById(R.id.member_item_index_tview)));
		((Activity) list.getContext()).findViewById(R.id.member_donation_rank_btn).performClick();
		assertEquals("GET alliance_memberships.json?do=order_by_donate&alliance_id=31 ", server.await("alliance_memberships.json?do=order_by_donate"));
		// In donation order the index text is empty.
		GameHost.idleUntil(() -> text(row(list, 0).findViewById(R.id.member_item_index_tview)).isEmpty(), 5000);
		View fox = row(list, 2);
		act(fox, 1);
		// Row 1 of the popup starts the mail screen addressed to Fox rather than opening a dialog.
		Intent mail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals("com.minelor.kings_empire.activity.mails.MailSendActivity", mail.getComponent().getClassName());
		assertEquals("Fox", mail.getStringExtra("user_name"));
		server.answer("users/3.json", "{\"user\":{\"username\":\"Fox\",\"rank\":9,\"score\":120,\"alliance_name\":\"Lions\"}}");
		act(fox, 0);
		BuildingEmbassyCheckActivity profile = next((Activity) list.getContext(), BuildingEmbassyCheckActivity.class);
		// Row 0 opens the profile, which loads user 3, Fox's id.
		assertEquals("GET users/3.json ", server.await("users/3.json"));
		GameHost.idleUntil(() -> "Fox".equals(text(profile.findViewById(R.id.check_player_name_tview))), 5000);
		assertEquals("120", text(profile.findViewById(R.id.check_score_value_tview)));
	}

	@Test
	public void distributeAllianceGoldUpToItsStock() {
		View fox = row(members(open(2)), 2);
		Dialog give = act(fox, 3);
		assertEquals("Fox", text(give.findViewById(R.id.distribute_player_tvew)));
		EditText gold = give.findViewById(R.id.distribute_gold_edit);
		View ok = give.findViewById(R.id.distribute_ok_btn);
		gold.setText("");
		assertFalse(ok.isEnabled());
		// Typing 500 is cut back to 300, the alliance gold in LIONS.
		gold.setText("500");
		assertEquals("300", gold.getText().toString());
		assertTrue(ok.isEnabled());
		server.answer("alliances/31", "{\"alliance_info\":{\"gold\":0}}");
		ok.performClick();
		// The cut amount 300 is posted, with Fox's user id 3.
		assertEquals("POST alliances/31 _method=put&do=allocate_gold&gold=300&user_id=3", server.await("alliances/31"));
		GameHost.idleUntil(() -> !give.isShowing(), 5000);
	}

	@Test
	public void memberLeavesAndPendingApplicationIsCancelled() {
		// a general leaves: the leave dialog shows the cost, and the membership is deleted
		BuildingEmbassyActivity embassy = open(2, 0);
		// For rank 0, row 2 of the menu is leave, whereas the chief's row 2 is the declaration.
		Dialog leave = menu(embassy, 2);
		assertEquals(embassy.getString(R.string.out_alliance), text(leave.findViewById(R.id.dissolve_title_tview)));
		// Leaving shows its cost frame.
		assertEquals(View.VISIBLE, leave.findViewById(R.id.dissolve_consum_frame).getVisibility());
		((EditText) leave.findViewById(R.id.dissolve_pls_ok_editview)).setText("ok");
		// The reply has state 1, so after leaving the player counts as having a pending
		// application.
		server.answer("alliance_memberships/8.json", String.format(LIONS, 1, 0));
		leave.findViewById(R.id.dissolve_ok_btn).performClick();
		// Leaving deletes the player's membership 8.
		assertEquals("POST alliance_memberships/8.json excutor_id=tok&_method=delete", server.await("alliance_memberships/8.json"));
		// the reply says an application is pending: the join button now cancels it
		GameHost.idleUntil(() -> !leave.isShowing(), 5000);
		TextView join = embassy.findViewById(R.id.join_alliance_btn);
		assertEquals(embassy.getString(R.string.cancel_app), join.getText().toString());
		// With an application pending, the alliance operation buttons are hidden.
		assertEquals(View.GONE, embassy.findViewById(R.id.btns_frame).getVisibility());
		server.answer("alliance_applications/55.json", String.format(LIONS, 0, 0));
		join.performClick();
		// Cancelling targets application 55 from LIONS.
		assertEquals("POST alliance_applications/55.json do=cancel&_method=delete", server.await("alliance_applications/55.json"));
		// The state 0 reply brings back the create button.
		GameHost.idleUntil(() -> embassy.findViewById(R.id.embasy_create_btn) != null, 5000);
	}

	@Test
	public void donateAndResignGuards() {
		BuildingEmbassyActivity embassy = open(2);
		Dialog donate = menu(embassy, 3);
		EditText gold = donate.findViewById(R.id.donate_gold_edit_view);
		gold.setText("5000");
		assertEquals("1000", gold.getText().toString());
		gold.setText("0");
		// An amount of 0 keeps OK disabled.
		assertFalse(donate.findViewById(R.id.donate_ok_btn).isEnabled());
		// Dismissed so the next menu tap opens a fresh dialog.
		donate.dismiss();
		// no minister to hand over to: the empty picture shows and "ok" alone does not enable the hand-over
		server.answer("alliance_memberships.json", "{\"members\":[{\"id\":1,\"username\":\"Hero\",\"position\":2,\"membership_id\":8}]}");
		Dialog resign = menu(embassy, 6);
		ListView ministers = resign.findViewById(R.id.resign_minister_listview);
		GameHost.idleUntil(() -> ministers.getAdapter() != null, 5000);
		// With Hero as the only member, there are no ministers and the empty picture shows.
		assertEquals(View.VISIBLE, resign.findViewById(R.id.resign_imgview).getVisibility());
		((EditText) resign.findViewById(R.id.resign_pls_ok_editview)).setText("OK");
		// Typing OK alone does not enable the hand-over without a minister to pick.
		assertFalse(resign.findViewById(R.id.resign_ok_btn).isEnabled());
	}

	@Test
	public void handOverLeadership() {
		BuildingEmbassyActivity embassy = open(2);
		server.answer("alliance_memberships.json", MEMBERS);
		Dialog resign = menu(embassy, 6);
		ListView ministers = resign.findViewById(R.id.resign_minister_listview);
		GameHost.idleUntil(() -> ministers.getAdapter() != null, 5000);
		// Only Wolf, at position 1, is listed as a minister; the chief Hero and the member Fox are
		// not.
		assertEquals(1, ministers.getAdapter().getCount());
		MinisterCheckItem wolf = (MinisterCheckItem) ministers.getAdapter().getItem(0);
		View ok = resign.findViewById(R.id.resign_ok_btn);
		((EditText) resign.findViewById(R.id.resign_pls_ok_editview)).setText("ok");
		// Typing "ok" alone is not enough; a minister must also be checked.
		assertFalse(ok.isEnabled());
		wolf.checkBox.performClick();
		assertTrue(ok.isEnabled());
		server.answer("alliances/31.json", "{\"alliance\":{\"membership_level\":1}}");
		ok.performClick();
		// 9 is Wolf's membership id.
		assertEquals("POST alliances/31.json do=demise&_method=put&new_president_membership_id=9", server.await("alliances/31.json"));
		GameHost.idleUntil(() -> !resign.isShowing(), 5000);
	}

	@Test
	public void dissolveAlliance() {
		BuildingEmbassyActivity embassy = open(2);
		Dialog dissolve = menu(embassy, 7);
		View ok = dissolve.findViewById(R.id.dissolve_ok_btn);
		// OK stays disabled until "ok" is typed.
		assertFalse(ok.isEnabled());
		((EditText) dissolve.findViewById(R.id.dissolve_pls_ok_editview)).setText("ok");
		assertTrue(ok.isEnabled());
		server.answer("alliances/31.json", String.format(LIONS, 0, 2));
		ok.performClick();
		// Only the start of the body is checked; the username value that follows is not compared.
		assertTrue(server.await("alliances/31.json").startsWith("POST alliances/31.json _method=delete&username="));
		// The state 0 reply returns the screen to its no-alliance layout.
		GameHost.idleUntil(() -> embassy.findViewById(R.id.embasy_create_btn) != null, 5000);
	}

	@Test
	public void eventLog() {
		BuildingEmbassyActivity embassy = open(2);
		server.answer("alliances/31", "{\"alliance_events\":[{\"id\":1,\"content\":\"Wolf joined\",\"created_at\":1700000000}]}");
		embassy.findViewById(R.id.embassy_event_btn).performClick();
		BuildingEmbassyEventActivity events = next(embassy, BuildingEmbassyEventActivity.class);
		// Events load a page at a time, starting at page 1.
		assertEquals("GET alliances/31?do=event_info&page=1 ", server.await("alliances/31"));
		ListView list = events.findViewById(R.id.events_listview);
		// As with search, the list holds more rows than the one event, so the wait is for a count
		// above 1.
		GameHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 5000);
		assertEquals("Wolf joined", text(row(list, 0).findViewById(R.id.events_item_player_name_tview)));
		// scrolled to the last event, the next page comes
		GameHost.scrollToBottom(list);
		// Scrolling to the bottom of the list asks for page 2.
		assertEquals("GET alliances/31?do=event_info&page=2 ", server.await("alliances/31?do=event_info&page=2"));
	}
}
