/*
 * Drives the quest, novice task, daily gift, announcement, ranking and item screens through their
 * activities while a fixture answers each request path with set JSON. Each test queues a reply
 * with answer before the action that sends the request, opens the activity through GameHost.open,
 * then polls with idleUntil until the views reflect the reply. It then checks the exact request
 * the fixture recorded, read through await or last, and the resulting view state or the gold in
 * SessionState's current city. setUp opens a session on CITY and tearDown stops it, so every test
 * starts from the same city with 1000 gold.
 */
package com.minelor.kings_empire.activity;

import static com.minelor.kings_empire.GameHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.GameHost.Fixture;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.gift.GiftActivity;
import com.minelor.kings_empire.activity.items.ItemsActivity;
import com.minelor.kings_empire.activity.news.NewsActivity;
import com.minelor.kings_empire.activity.novicetask.MainNoviceTaskActivity;
import com.minelor.kings_empire.activity.quests.QuestDetailActivity;
import com.minelor.kings_empire.activity.quests.QuestsActivity;
import com.minelor.kings_empire.activity.rank.RankActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.rentevo.kingsempire.google.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 70-73: quests and rewards, the announcement, rankings, using an item; each screen against a fixture server. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
	/**
	 * Gold starts at 1000 here; the claim tests expect it to become the count carried by the
	 * reply's city (1500, 1100 or 5000), not 1000 plus the gain.
	 */
	static final String CITY = "{\"id\":7,\"name\":\"Home\",\"level\":3,\"resources\":{\"gems\":50,\"gold\":{\"count\":1000}}}";
	/**
	 * Made anew for each test in setUp; some tests clear its requests so that later awaits and
	 * size checks see only what follows.
	 */
	Fixture server;

	@Before
	public void setUp() throws Exception {
		server = GameHost.session(CITY);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The cast is unchecked: an id missing from the view throws NullPointerException on getText,
	 * and a view that is not a TextView throws ClassCastException.
	 */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Reads through the window's decor view, so views that the activity has added since onCreate
	 * are found too.
	 */
	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	@Test
	public void claimQuestRewards() {
		// One finished quest at 100 percent; the detail screen's claim button is expected to
		// become enabled for it.
		server.answer("quests.json", "{\"quests\":[{\"id\":12,\"subject\":\"Build a farm\",\"finish_percent\":1,\"finished\":true,\"name\":1,\"number\":1}]}");
		QuestsActivity quests = GameHost.open(QuestsActivity.class, new Intent());
		ListView list = quests.findViewById(R.id.list_view_quest);
		// Waits for exactly one row, as the reply lists one quest.
		GameHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000);
		// A recorded request reads as method, path with query, then body; this one is a GET
		// carrying user_id=tok.
		assertTrue(server.await("quests.json").startsWith("GET quests.json?user_id=tok"));
		assertEquals("Build a farm", text(row(list, 0), R.id.quest_name));
		list.performItemClick(row(list, 0), 0, 0);
		// Queued after the row click but before the detail opens, because the detail screen
		// fetches its quest once it starts.
		server.answer("quests/12.json", "{\"id\":12,\"html\":\"<p>Farm</p>\",\"finish_percent\":1}");
		QuestDetailActivity detail = GameHost.open(QuestDetailActivity.class, GameHost.started(quests, QuestDetailActivity.class));
		View claim = detail.findViewById(R.id.buttonQuest);
		GameHost.idleUntil(claim::isEnabled, 5000);
		// The reply lists a gain of 500 gold and a city holding 1500; only the city's count is
		// checked against the session below.
		server.answer("quests/12", "{\"title\":\"Reward\",\"message\":\"Farm built\",\"increased_resources\":{\"gold\":\"500\"},"
				+ "\"city\":{\"resources\":{\"gold\":{\"count\":1500}}}}");
		// Clears the earlier detail fetch of quests/12.json, so the await below returns the claim
		// itself.
		server.requests.clear();
		claim.performClick();
		assertEquals("POST quests/12 _method=put&do=get_reward&add_resource=false", server.await("quests/12"));
		// the server's reward prompt shows what was gained; closing it finishes the claim
		GameHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
		Dialog reward = ShadowDialog.getLatestDialog();
		assertEquals("Reward", text(reward.getWindow().getDecorView(), R.id.dialog_title_name));
		GridView gained = reward.findViewById(R.id.grid_view_dialog_resource_gv);
		// A single resource was increased, so the grid holds one cell.
		assertEquals(1, gained.getAdapter().getCount());
		reward.findViewById(R.id.dialog_ok).performClick();
		GameHost.idleUntil(() -> claim.getVisibility() == View.VISIBLE, 5000);
		// After the prompt closes, the button is shown again but stays disabled, so the quest
		// cannot be claimed twice.
		assertFalse(claim.isEnabled());
		assertEquals(1500, SessionState.getInstance().currentCity.resources.goldStock.count);

		// the daily tab: its quests are claimed through daily_quest/<id>, and an unfinished one cannot be
		server.answer("daily_quest.json", "{\"quests\":[{\"id\":4,\"subject\":\"Train troops\",\"finish_percent\":0.5}]}");
		quests.findViewById(R.id.bt_quest_daily).performClick();
		GameHost.idleUntil(() -> list.getAdapter().getCount() == 1, 5000);
		list.performItemClick(row(list, 0), 0, 0);
		server.answer("daily_quest/4.json", "{\"id\":4,\"html\":\"<p>Train</p>\",\"finish_percent\":0.5}");
		QuestDetailActivity daily = GameHost.open(QuestDetailActivity.class, GameHost.started(quests, QuestDetailActivity.class));
		// Waits for the daily detail's fetch and then idles, so the button is checked only after
		// the reply with finish_percent 0.5 has been applied.
		GameHost.idleUntil(() -> server.last("daily_quest/4.json") != null, 5000);
		GameHost.idle(200);
		assertFalse(daily.findViewById(R.id.buttonQuest).isEnabled());
	}

	@Test
	public void claimNoviceTask() {
		// Step 7 is the number the claim is later sent to, as novice_quests/7, and its single
		// condition is already finished.
		server.answer("novice_quests", "{\"novice_quest\":{\"step\":7,\"title\":\"Scout\",\"summary\":\"Look around\",\"effect\":\"Well done\","
				+ "\"conditions\":[{\"content\":\"Scout a tile\",\"is_finished\":true}],\"tips\":[],\"rewards\":{\"resources\":{\"gold\":{\"count\":200}},\"soldiers\":[],\"items\":[]}}}");
		MainNoviceTaskActivity task = GameHost.open(MainNoviceTaskActivity.class, new Intent());
		GameHost.idleUntil(() -> task.findViewById(R.id.taskSummaryTV) != null, 10000);
		assertEquals("Look around", text(task, R.id.taskSummaryTV));
		// each page is laid over the guide panel after its buttons: it must let them show through
		View page = task.findViewById(R.id.taskSummaryTV);
		// Climbs from the summary text to the ancestor directly under the guide panel, which is
		// the page itself.
		while (page.getParent() != task.findViewById(R.id.rl_bg_guide)) {
			page = (View) page.getParent();
		}
		assertNull(page.getBackground());
		// The first tap turns to the next page, whose button becomes the reward button.
		task.findViewById(R.id.bt_page).performClick();
		assertEquals(task.getString(R.string.get_reward), text(task, R.id.bt_page));
		server.answer("novice_quests/7", "{\"city\":{}}");
		task.findViewById(R.id.bt_page).performClick();
		// Checked before the server reply is awaited: the button is disabled as soon as it is
		// tapped.
		assertFalse(task.findViewById(R.id.bt_page).isEnabled());
		assertEquals("POST novice_quests/7 _method=put", server.await("novice_quests/7"));
		GameHost.idleUntil(() -> task.findViewById(R.id.finishedTV) != null, 5000);
		assertEquals("Well done", text(task, R.id.descriptionTV));
		// the page leaves its Close free: touched through the window at its centre, Close is pressed
		GameHost.idle(100);
		View close = task.findViewById(R.id.bt_guide_close);
		int[] at = new int[2];
		close.getLocationInWindow(at);
		// DOWN and then UP, both at Close's centre in window coordinates, go to the root view, so
		// whichever view lies on top there receives them.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			close.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + close.getWidth() / 2f, at[1] + close.getHeight() / 2f, 0));
		}
		GameHost.idle(100);
		// Close being disabled afterwards shows that the touch reached it.
		assertFalse(close.isEnabled());
	}

	@Test
	public void welcomePageLeadsToTheFirstTask() {
		server.answer("novice_quests", "{\"novice_quest\":{\"step\":1,\"title\":\"Farm\",\"summary\":\"Build a farm\",\"tips\":[],"
				+ "\"conditions\":[{\"content\":\"Build a farm\",\"is_finished\":false}],\"rewards\":{\"resources\":{},\"soldiers\":[],\"items\":[]}}}");
		// With the welcome extra, the welcome page opens first; its button is enabled once the
		// task has arrived, and tapping it turns to the task.
		MainNoviceTaskActivity task = GameHost.open(MainNoviceTaskActivity.class, new Intent().putExtra("welcome", true));
		GameHost.idleUntil(() -> task.getString(R.string.welcome).equals(text(task, R.id.tv_guide_title)) && task.findViewById(R.id.bt_page).isEnabled(), 10000);
		task.findViewById(R.id.bt_page).performClick();
		GameHost.idleUntil(() -> task.findViewById(R.id.taskSummaryTV) != null, 5000);
		assertEquals("Build a farm", text(task, R.id.taskSummaryTV));
	}

	@Test
	public void claimDailyGift() {
		server.answer("rewards", "{\"reward\":{\"title\":\"Daily gift\",\"content\":\"<p>100 gold</p>\"}}");
		GiftActivity gift = GameHost.open(GiftActivity.class, new Intent());
		View button = gift.findViewById(R.id.bt_getReward);
		// Both conditions are needed: the gift request has been seen and the reply has enabled the
		// button.
		GameHost.idleUntil(() -> server.last("rewards?") != null && button.isEnabled(), 10000);
		assertEquals("Daily gift", text(gift, R.id.tv_guide_title));
		server.answer("rewards/1", "{\"city\":{\"resources\":{\"gold\":{\"count\":1100}}}}");
		button.performClick();
		// The button is disabled the moment it is tapped, before any reply.
		assertFalse(button.isEnabled());
		assertEquals("POST rewards/1 _method=put", server.await("rewards/1"));
		// The activity finishes only after the claim's reply, which sets gold to 1100.
		GameHost.idleUntil(gift::isFinishing, 10000);
		assertEquals(1100, SessionState.getInstance().currentCity.resources.goldStock.count);
	}

	@Test
	public void readAnnouncement() {
		server.answer("announcement", "{\"announcement\":\"<p>Server update tonight</p>\"}");
		NewsActivity news = GameHost.open(NewsActivity.class, new Intent());
		View web = news.findViewById(R.id.webView);
		GameHost.idleUntil(() -> web.getVisibility() == View.VISIBLE, 10000);
		assertTrue(server.await("announcement?").startsWith("GET announcement?"));
		server.answer("announcement/1", "{}");
		news.findViewById(R.id.dismiss).performClick();
		assertEquals("POST announcement/1 _method=put", server.await("announcement/1"));
		// Checked straight after the request, so dismissing finishes the screen without waiting
		// for the reply.
		assertTrue(news.isFinishing());
	}

	@Test
	public void rankings() {
		server.answer("ranks.json", "{\"rank\":[{\"rank\":1,\"username\":\"Hero\",\"alliance_name\":\"Lions\",\"score\":900}],\"my_rank\":1}");
		RankActivity rank = GameHost.open(RankActivity.class, new Intent());
		ListView list = rank.findViewById(R.id.list_view_rank);
		// The reply lists one rank but more than one row is awaited, so the adapter holds at least
		// one row besides the ranks.
		GameHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 5000);
		// A GET has an empty body, which leaves the trailing space after the path.
		assertEquals("GET ranks.json?page=1&do=top_users ", server.await("ranks.json"));
		View top = row(list, 0);
		assertEquals("Hero", text(top, R.id.text_view_rank_list_player));
		assertEquals("900", text(top, R.id.text_view_rank_list_score));
		// The battle tab reads other keys: battle_rank and battle_score in place of rank and
		// score.
		server.answer("ranks.json", "{\"battle_rank\":[{\"battle_rank\":2,\"username\":\"Wolf\",\"alliance_name\":\"\",\"battle_score\":40}]}");
		rank.findViewById(R.id.button_rank_fight).performClick();
		// Waits until the newest ranks request is the battle one, since the list still holds the
		// first tab's rows until that reply comes.
		GameHost.idleUntil(() -> server.last("ranks.json").length > 0 && server.last("ranks.json")[1].contains("top_battle_users")
				&& list.getAdapter() != null && list.getAdapter().getCount() > 1, 5000);
		assertEquals("Wolf", text(row(list, 0), R.id.text_view_rank_list_player));
		assertEquals("40", text(row(list, 0), R.id.text_view_rank_list_score));
	}

	@Test
	public void useItem() {
		// Four of the item are held; a count typed into the use dialog is capped at that number.
		server.answer("items.json", "{\"items\":[{\"id\":3,\"name\":\"Gold chest\",\"count\":4,\"item_type\":2,\"usable\":true,\"can_use_more\":true}]}");
		ItemsActivity items = GameHost.open(ItemsActivity.class, new Intent().putExtra("from", "city"));
		ListView list = items.findViewById(R.id.list_view_item);
		GameHost.idleUntil(() -> list.getAdapter() != null, 5000);
		assertEquals("GET items.json?use_id=tok ", server.await("items.json"));
		View chest = row(list, 0);
		assertEquals("Gold chest", text(chest, R.id.textview_item_name));
		chest.findViewById(R.id.button_use).performClick();
		Dialog use = ShadowDialog.getLatestDialog();
		EditText count = use.findViewById(R.id.store_buyresource_gems_edit);
		View ok = use.findViewById(R.id.store_buyresource_ok_btn);
		// An empty count disables OK; 9 is cut to the 4 held, and OK is enabled again.
		count.setText("");
		assertFalse(ok.isEnabled());
		count.setText("9");
		assertEquals("4", count.getText().toString());
		assertTrue(ok.isEnabled());
		server.requests.clear();
		server.answer("items/7.json", "{\"city\":{\"resources\":{\"gold\":{\"count\":5000}}}}");
		ok.performClick();
		String body = server.await("items/7.json");
		// The body carries the capped number 4 and the item's type 2, and do=use_items.
		assertTrue(body, body.startsWith("POST items/7.json ") && body.contains("do=use_items") && body.contains("number=4") && body.contains("item_type=2"));
		// Since the requests were cleared, a new items.json request means the list was loaded
		// again after the dialog closed.
		GameHost.idleUntil(() -> !use.isShowing() && server.last("items.json") != null, 5000);
		assertEquals(5000, SessionState.getInstance().currentCity.resources.goldStock.count);
	}

	@Test
	public void unfinishedTaskAndUnusableItemsAreNotClaimed() {
		// An unfinished task with one tip: its button pages between summary and tips, and it never
		// offers a reward.
		server.answer("novice_quests", "{\"novice_quest\":{\"step\":7,\"title\":\"Scout\",\"summary\":\"Look around\",\"tips\":[\"Tap a tile\"],"
				+ "\"conditions\":[{\"content\":\"Scout a tile\",\"is_finished\":false}],\"rewards\":{\"resources\":{},\"soldiers\":[],\"items\":[]}}}");
		MainNoviceTaskActivity task = GameHost.open(MainNoviceTaskActivity.class, new Intent());
		GameHost.idleUntil(() -> task.findViewById(R.id.taskSummaryTV) != null, 10000);
		task.findViewById(R.id.bt_page).performClick();
		assertEquals(task.getString(R.string.PrePage), text(task, R.id.bt_page));
		task.findViewById(R.id.bt_page).performClick();
		assertEquals("Look around", text(task, R.id.taskSummaryTV));
		// The only request is the task's fetch, so paging sent no claim.
		assertEquals(1, server.requests.size());

		// One item is usable but passive with a note; the other cannot be used at all.
		server.answer("items.json", "{\"items\":[{\"id\":1,\"name\":\"Shield\",\"count\":1,\"usable\":true,\"passive\":true,\"note\":\"Works by itself\"},"
				+ "{\"id\":2,\"name\":\"Relic\",\"count\":1,\"usable\":false}]}");
		ItemsActivity items = GameHost.open(ItemsActivity.class, new Intent().putExtra("from", "city"));
		ListView list = items.findViewById(R.id.list_view_item);
		GameHost.idleUntil(() -> list.getAdapter() != null, 5000);
		assertFalse(row(list, 1).findViewById(R.id.button_use).isEnabled());
		row(list, 0).findViewById(R.id.button_use).performClick();
		// Use on the passive item shows its note in a dialog in place of the count dialog.
		assertEquals("Works by itself", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_content_to_display));
	}

	@Test
	public void rankingsPageOnScrollUntilAnEmptyPage() {
		// Builds a full page of 20 ranks, P1 to P20, with the last renamed so that row 19 can be
		// told apart.
		StringBuilder page = new StringBuilder("{\"rank\":[");
		for (int i = 1; i <= 20; i++) {
			page.append(i > 1 ? "," : "").append("{\"rank\":").append(i).append(",\"username\":\"P").append(i).append("\",\"alliance_name\":\"\"}");
		}
		server.answer("ranks.json", page.append("]}").toString().replace("P20", "Last"));
		RankActivity rank = GameHost.open(RankActivity.class, new Intent());
		ListView list = rank.findViewById(R.id.list_view_rank);
		// More than 20 rows are awaited, again one more than the ranks listed.
		GameHost.idleUntil(() -> list.getAdapter() != null && list.getCount() > 20, 5000);
		// The second page is empty, which should end the paging.
		server.answer("ranks.json", "{\"rank\":[]}");
		GameHost.scrollToBottom(list);
		assertEquals("GET ranks.json?page=2&do=top_users ", server.await("ranks.json?page=2"));
		GameHost.idle(200);
		// Row 19 still shows Last: the empty page added nothing.
		assertEquals("Last", text(row(list, 19), R.id.text_view_rank_list_player));
		GameHost.scrollToBottom(list);
		GameHost.idle(200);
		// Requests are never cleared here, so two means page 1 and page 2; the second scroll sent
		// nothing.
		assertEquals(2, server.requests.size());
	}

	@Test
	public void myAllianceRankNeedsAnAlliance() {
		// The account's level is set to 0 before the screen opens.
		PlayerAccount.getCurrent().setLevel(0);
		server.answer("ranks.json", "{\"rank\":[{\"rank\":1,\"username\":\"Lions\",\"score\":900}]}");
		RankActivity rank = GameHost.open(RankActivity.class, new Intent());
		rank.findViewById(R.id.button_rank_alliance).performClick();
		// The two requests are the first top_users page and the alliance tab's top_alliances.
		GameHost.idleUntil(() -> server.requests.size() == 2 && server.last("ranks.json")[1].contains("top_alliances"), 5000);
		GameHost.idle(200);
		rank.findViewById(R.id.button_my_rank).performClick();
		GameHost.idle(200);
		assertEquals(View.VISIBLE, rank.findViewById(R.id.no_alliance_tv).getVisibility());
		// My Rank shows the no-alliance text and adds no third request.
		assertEquals(2, server.requests.size());
	}
}
