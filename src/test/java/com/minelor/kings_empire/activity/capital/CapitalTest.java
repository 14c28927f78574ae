/*
 * Checks the capital screens against a fixture server, with the player's alliance id set to 6.
 * Some tests answer the capital request so the screen loads the capital itself. Others put a
 * Territory built from CAPITAL straight into SessionState.playerData for the screens that read the
 * session. JSON is written with single quotes and turned into real JSON by json(). Each recorded
 * request is read back through last(), whose element 1 is the path with its query and element 2 is
 * the body. The server started in setUp is stopped after each test.
 */
package com.minelor.kings_empire.activity.capital;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.RegionMenuTest;
import com.minelor.kings_empire.activity.mails.MailsDetailActivity;
import com.minelor.kings_empire.activity.map.MapTargetInfoActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.c.territory.Territory;
import com.minelor.kings_empire.utils.CustomDialog;
import com.rentevo.kingsempire.google.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The capital jobs (notes/jobs.md 45-49, and 41 for a capital): view a capital, declare war, battle troops, reinforce, craftsman, history. */
@RunWith(RobolectricTestRunner.class)
public class CapitalTest {
	/** Capital 1 in peace, held by alliance 5 "Lions"; the player's alliance is 6. */
	static final String CAPITAL = "{'type':1,'name':'A SUNSPIRE','x':53,'y':70,'cities_count':3,'stage':2,'duration':600,"
			+ "'owner_alliance_name':'Lions','owner_alliance_id':5,'development':40}";
	/** The capital in battle: the player's alliance 6 attacks. */
	static final String BATTLE = ",'stage':4,'battle':{'attacker_alliance_name':'Wolves','attacker_alliance_id':6,'attacker_alliance_power':300,"
			+ "'defender_alliance_name':'Lions','defender_alliance_id':5,'attacker_alliance_army':[{'key':'infantry','count':40}],"
			+ "'defender_alliance_army':[]}";
	/**
	 * Null only if setUp failed before assigning it, which tearDown allows for.
	 */
	private GameHost.Fixture server;

	@Before
	public void setUp() throws Exception {
		// Adds alliance_id 6 to the player's city by rewriting the owner entry of the shared city
		// JSON; the declaration and reinforcement bodies are later checked for that id.
		server = GameHost.session(json(RegionMenuTest.CITY.replace("'owner':'me'", "'owner':'me','alliance_id':6")));
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Every single quote becomes a double quote, so no text in this class may hold an apostrophe.
	 */
	private static String json(String text) {
		return text.replace('\'', '"');
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The session's capital, as the capital screen leaves it, in the given stage JSON. */
	private static void capital(String extra) throws Exception {
		// Inserts extra before CAPITAL's only closing brace, so its keys follow the base keys;
		// with BATTLE this puts stage 4 and a battle object after the base stage 2.
		SessionState.getInstance().playerData = new Territory(new JSONObject(json(CAPITAL.replace("}", extra + "}"))));
	}

	@Test
	public void viewsACapital() {
		// The capital screen fetches countries/<capital_id>; the reply wraps CAPITAL under
		// country.
		server.answer("countries/1", json("{'country':" + CAPITAL + "}"));
		CapitalCityActivity screen = GameHost.open(CapitalCityActivity.class, new Intent().putExtra("capital_id", 1));
		GameHost.idleUntil(() -> text(screen, R.id.city_name).equals("A SUNSPIRE"), 5000);
		// The coordinate is shown as [x,y] from the reply's x 53 and y 70.
		assertEquals("[53,70]", text(screen, R.id.text_coordinate));
		assertEquals("Lions", text(screen, R.id.text_alliance));
		assertEquals("3", text(screen, R.id.text_town));
		// Stage 2 is shown as text starting with "Peace "; the full text is the assertion message
		// if it fails.
		assertTrue(text(screen, R.id.text_city_type), text(screen, R.id.text_city_type).startsWith("Peace "));
		screen.findViewById(R.id.layout_topbar).performClick();
		CapitalDetailActivity detail = GameHost.openStarted(screen, CapitalDetailActivity.class);
		// The detail screen lists the coordinate between bars.
		assertTrue(GameHost.texts(detail.getWindow().getDecorView()).contains("|53,70|"));
	}

	@Test
	public void viewsACapitalWhoseReplyHasItsOrigin() {
		// The reply also carries origin_x and origin_y, yet the detail below still shows |53,70|,
		// so the shown coordinate comes from x and y.
		server.answer("countries/1", json("{'country':" + CAPITAL.replace("}", ",'origin_x':5406.5,'origin_y':7140.5}") + "}"));
		CapitalCityActivity screen = GameHost.open(CapitalCityActivity.class, new Intent().putExtra("capital_id", 1));
		GameHost.idleUntil(() -> text(screen, R.id.city_name).equals("A SUNSPIRE"), 5000);
		screen.findViewById(R.id.layout_topbar).performClick();
		CapitalDetailActivity detail = GameHost.openStarted(screen, CapitalDetailActivity.class);
		assertTrue(GameHost.texts(detail.getWindow().getDecorView()).contains("|53,70|"));
	}

	@Test
	public void declaresWar() throws Exception {
		capital("");
		// The first battle_applications answer gives the declaration screen its alliance names and
		// a cost of 100 gems.
		server.answer("battle_applications", json("{'declare':{'attacker_alliance_name':'Wolves','defender_alliance_name':'Lions','cost':100}}"));
		SenateActivity senate = GameHost.open(SenateActivity.class, new Intent());
		// The declare button shows for the player's alliance 6 while alliance 5 holds the capital
		// in peace.
		assertEquals(View.VISIBLE, senate.findViewById(R.id.button_declare).getVisibility());
		senate.findViewById(R.id.button_declare).performClick();
		DeclareActivity declare = GameHost.openStarted(senate, DeclareActivity.class);
		GameHost.idleUntil(() -> text(declare, R.id.tv_gem_count).equals("100"), 5000);
		assertEquals("Wolves", text(declare, R.id.ownAllianceName));
		// the declaration's reply is the capital, now declared on
		server.answer("battle_applications", json("{'country':" + CAPITAL.replace("'stage':2", "'stage':3") + "}"));
		// One add raises the bid from the cost of 100 by 50 to 150, which is the gems value
		// checked in the body.
		declare.findViewById(R.id.button_add).performClick();
		declare.findViewById(R.id.button_declare).performClick();
		// The screen finishes once the declaration reply arrives.
		GameHost.idleUntil(declare::isFinishing, 5000);
		String body = server.last("battle_applications")[2];
		assertTrue(body, body.contains("gems=150") && body.contains("country_id=1") && body.contains("alliance_id=6"));
		// The reply's stage 3 replaces the session capital's stage 2.
		assertEquals(3, SessionState.getInstance().playerData.getStage().getValue());
	}

	@Test
	public void declaringNeedsAnAllianceAndAtLeastTheCost() throws Exception {
		capital("");
		server.answer("battle_applications", json("{'declare':{'cost':100}}"));
		// With the player level set to 0, the declare button starts no screen and shows a
		// CustomDialog instead.
		com.minelor.kings_empire.account.PlayerAccount.getCurrent().setLevel(0);
		SenateActivity senate = GameHost.open(SenateActivity.class, new Intent());
		senate.findViewById(R.id.button_declare).performClick();
		assertNull(org.robolectric.Shadows.shadowOf(senate).getNextStartedActivity());
		assertTrue(GameHost.dialog() instanceof CustomDialog);

		// the bid goes down in steps of 50 but never below the cost
		DeclareActivity declare = GameHost.open(DeclareActivity.class, new Intent().putExtra("capital_id", 1));
		// The bid starts at the cost of 100.
		GameHost.idleUntil(() -> text(declare, R.id.tv_gem_count).equals("100"), 5000);
		// Traced: 100 + 50 = 150, + 50 = 200, then - 50 = 150.
		declare.findViewById(R.id.button_add).performClick();
		declare.findViewById(R.id.button_add).performClick();
		declare.findViewById(R.id.button_sub).performClick();
		assertEquals("150", text(declare, R.id.tv_gem_count));
		// From 150, one step down reaches 100, and the next step leaves it at 100 because the bid
		// cannot go below the cost.
		declare.findViewById(R.id.button_sub).performClick();
		declare.findViewById(R.id.button_sub).performClick();
		assertEquals("100", text(declare, R.id.tv_gem_count));
	}

	@Test
	public void showsCapitalBattleTroops() throws Exception {
		// Stage 4 with a battle object in which alliance 6 attacks.
		capital(BATTLE);
		SenateActivity senate = GameHost.open(SenateActivity.class, new Intent());
		// The battle panel shows only for a capital in battle.
		assertEquals(View.VISIBLE, senate.findViewById(R.id.battle_capital).getVisibility());
		assertEquals("Wolves", text(senate, R.id.battle_attack_alliance));
		senate.findViewById(R.id.button_attacker).performClick();
		CapitalBattleActivity troops = GameHost.openStarted(senate, CapitalBattleActivity.class);
		assertEquals("Wolves", text(troops, R.id.troopsType));
		// One grid cell for the attacker army's single entry, 40 infantry.
		assertEquals(1, ((AdapterView<?>) troops.findViewById(R.id.gridView)).getAdapter().getCount());
	}

	@Test
	public void reinforcesTheCapitalBattle() throws Exception {
		capital(BATTLE);
		// An empty object is enough as the reinforcement reply.
		server.answer("alliance_member_soldiers", "{}");
		SenateActivity senate = GameHost.open(SenateActivity.class, new Intent());
		senate.findViewById(R.id.button_reinforce).performClick();
		// The troop screen is filled with 10 and sent, which is why the body below must hold
		// infantry=10.
		MapTargetInfoActivity target = RegionMenuTest.send(GameHost.started(senate, MapTargetInfoActivity.class), "10");
		GameHost.idleUntil(target::isFinishing, 5000);
		String body = server.last("alliance_member_soldiers")[2];
		// The body carries the capital, the player's alliance 6, the city the troops leave from
		// and the count per troop kind.
		assertTrue(body, body.contains("country_id=1") && body.contains("alliance_id=6") && body.contains("from_city_id=7") && body.contains("infantry=10"));
	}

	@Test
	public void craftsmanMakesItems() throws Exception {
		capital("");
		// Skill 3 has one item, type 4, costing 100 each of four resources; the key conusme is
		// spelled as it stands here.
		server.answer("country_skills", json("{'country_skills':[{'id':3,'name':'Forge','conusme':{'gold':100},'items':[{'item_type':4,"
				+ "'title':'Sword','can_mix':true,'consume':{'iron':100,'wood':100,'food':100,'stone':100},'process_cost':{'gold':10}}]}]}"));
		server.answer("country_skills/3", json("{}"));
		CraftesmanActivity craftsman = GameHost.open(CraftesmanActivity.class, new Intent().putExtra("countryid", 1));
		// The container gets one child per skill, so a count of 1 means the list has loaded.
		GameHost.idleUntil(() -> craftsman.container.getChildCount() == 1, 5000);
		AdapterView<?> grid = (AdapterView<?>) craftsman.container.findViewById(R.id.grid_view);
		grid.performItemClick(null, 0, 0);
		CraftsmanMakeDetailDialog dialog = (CraftsmanMakeDetailDialog) GameHost.dialog();
		// 400 iron makes at most 4
		((EditText) dialog.findViewById(R.id.edit_input)).setText("9");
		// The field already reads 4 right after setText, so the cap is applied as the text
		// changes.
		assertEquals("4", ((EditText) dialog.findViewById(R.id.edit_input)).getText().toString());
		dialog.findViewById(R.id.agreeBTN).performClick();
		GameHost.idleUntil(() -> server.last("country_skills/3") != null, 5000);
		// The make request sends the item type and the capped number 4.
		assertEquals("do=mix_items&_method=put&item_type=4&number=4", server.last("country_skills/3")[2]);
	}

	@Test
	public void craftsmanOfTheOwnersResearches() throws Exception {
		// Sets the capital's owner to the player's alliance 6 after the base owner 5; for the
		// owner, an item tap opens a research dialog instead of the make dialog.
		capital(",'owner_alliance_id':6");
		String skills = "{'country_skills':[{'id':3,'name':'Forge','conusme':{'gold':100},'items':[{'item_type':4,'title':'Sword','can_mix':false}]}]}";
		server.answer("country_skills", json(skills));
		// The research reply renames the skill to Forge II, so the list can only show that name
		// after the research request.
		server.answer("country_skills/3", json(skills.replace("Forge", "Forge II")));
		CraftesmanActivity craftsman = GameHost.open(CraftesmanActivity.class, new Intent().putExtra("countryid", 1));
		GameHost.idleUntil(() -> craftsman.container.getChildCount() == 1, 5000);
		((AdapterView<?>) craftsman.container.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
		SkillDialog dialog = (SkillDialog) GameHost.dialog();
		// The dialog shows the 100 gold from the skill's conusme entry.
		assertEquals("100", ((TextView) dialog.findViewById(R.id.tv_gold_count)).getText().toString());
		dialog.findViewById(R.id.ok_btn).performClick();
		// the research's reply is the new skill list
		GameHost.idleUntil(() -> GameHost.texts(craftsman.container).contains("Forge II"), 5000);
		// The research request sends only the action and the method override, with no item.
		assertEquals("do=research_items&_method=put", server.last("country_skills/3")[2]);
	}

	@Test
	public void readsKingdomHistory() {
		server.answer("country_reports", json("{'reports':[{'id':2,'subject':'Lions took the capital','body':'...','from':'Senate'}]}"));
		MuseumOfHistoryActivity museum = GameHost.open(MuseumOfHistoryActivity.class, new Intent().putExtra("countryid", 1));
		ListView list = (ListView) museum.findViewById(R.id.listview_history);
		GameHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000);
		// The capital id 1 from the intent goes into the query as country_id.
		assertEquals("country_reports?country_id=1", server.last("country_reports")[1]);
		list.performItemClick(null, 0, 0);
		// A report row opens the mail detail screen.
		GameHost.openStarted(museum, MailsDetailActivity.class);
	}
}
