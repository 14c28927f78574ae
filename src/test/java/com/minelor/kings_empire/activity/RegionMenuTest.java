package com.minelor.kings_empire.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.capital.CapitalCityActivity;
import com.minelor.kings_empire.activity.map.MapTargetInfoActivity;
import com.minelor.kings_empire.activity.map.MoveCityDialog;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.citymap.CityMapLayer;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.city2.ResourceStock;
import com.rentevo.kingsempire.google.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The region tile menu's military and city jobs (notes/jobs.md 38-40, 42, 43): tap a tile, its button, send. */
@RunWith(RobolectricTestRunner.class)
public class RegionMenuTest {
	/** Home (7) at (55,72) with 50 infantry, 10 scouts and every stock; the player is "me". */
	public static final String CITY = "{'id':7,'name':'Home','x':55,'y':72,'major_city':1,'owner':'me','owner_id':'7',"
			+ "'resources':{'gold':{'count':500,'capacity':9000},'wood':{'count':800,'capacity':9000},'stone':{'count':400,'capacity':9000},"
			+ "'iron':{'count':400,'capacity':9000},'food':{'count':900,'capacity':9000}},'buildings':[],"
			+ "'soldiers':[{'type':1,'key':'infantry','count':50,'speed':6,'consume_food':4},{'type':2,'key':'scout','count':10}]}";
	/** A foe's city east (attack, scout), the player's second city south (enter, dispatch, transport), empty land west (move), a capital south-east (enter). */
	static final String TILES = "{'tiles':[{'id':9,'x':56,'y':72,'map_type':2,'name':'Foe','owner_user_name':'foe','action':5},"
			+ "{'id':8,'x':55,'y':73,'map_type':2,'name':'Second','owner_user_name':'me','action':784},"
			+ "{'x':54,'y':72,'map_type':0,'name':'Plain','action':64},"
			+ "{'id':1,'x':56,'y':73,'map_type':7,'sub_type':1,'name':'A SUNSPIRE','action':16,'country':{'type':1,'name':'A SUNSPIRE'}}]}";
	/** A reply that carries the city. */
	static final String REPLY = ("{'city':" + CITY + "}").replace('\'', '"');
	private GameHost.Fixture server;
	private MainGameActivity game;

	@Before
	public void setUp() throws Exception {
		server = GameHost.session(CITY.replace('\'', '"'));
		server.answer("world_maps", TILES.replace('\'', '"'));
		game = Robolectric.buildActivity(MainGameActivity.class).setup().get();
		GameHost.idleUntil(() -> CityMapLayer.getInstance() != null && CityMapLayer.getInstance().S, 5000);
		MapAreaTest.openRegion(game);
	}

	@After
	public void tearDown() {
		if (game != null) {
			game.finishGame();
		}
		server.stop();
	}

	/** Taps the tile at (dx, dy) cells from the player's city and touches its menu button with the given mask. */
	private void menu(int dx, int dy, int mask) {
		MapAreaTest.tap(game, 240 + 102 * dx, 313 + 102 * dy);
		ViewGroup buttons = (ViewGroup) game.regionMenu.findViewById(R.id.region_map_btn_frame);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			RegionMenuButtonView button = (RegionMenuButtonView) buttons.getChildAt(i);
			if (button.identifier == mask) {
				// touched through the window at its centre, so a button that another covers is missed
				int[] at = new int[2];
				button.getLocationInWindow(at);
				long t = SystemClock.uptimeMillis();
				button.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
						at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
				return;
			}
		}
		fail("no menu button " + mask);
	}

	/** The target screen of the intent, with count chosen of the first listed soldier or stock, then its action button tapped. */
	public static MapTargetInfoActivity send(Intent intent, String count) {
		MapTargetInfoActivity target = GameHost.open(MapTargetInfoActivity.class, intent);
		((ViewGroup) target.findViewById(R.id.target_info_soldiers_gridview)).getChildAt(0).performClick();
		target.soldierDialog.soldierCountEdit.setText(count);
		GameHost.idle(100);
		target.findViewById(R.id.target_info_attack_btn).performClick();
		return target;
	}

	/** Sends count from the tile's target screen (opened by the menu button) and returns the body that reached path once the screen closed. */
	private String send(int dx, int dy, RegionMenuButton button, String count, String path) {
		menu(dx, dy, button.getMask());
		MapTargetInfoActivity target = send(GameHost.started(game, MapTargetInfoActivity.class), count);
		GameHost.idleUntil(target::isFinishing, 5000);
		return server.last(path)[2];
	}

	/** The region map asks for the tiles around the city, and names the city and its place. */
	@Test
	public void asksForTheTilesAroundTheCity() {
		assertEquals("world_maps?_method=get&x=55&y=72&city_id=7&current_city_x=55&current_city_y=72", server.last("world_maps")[1]);
	}

	@Test
	public void attacksAForeignCity() {
		server.answer("army_events.json", REPLY);
		assertEquals("from_city_id=7&do=attack&force_attack=false&to_city_id=9&infantry=20",
				send(1, 0, RegionMenuButton.HRMapMenuButtonIdentifierAttack, "20", "army_events"));
	}

	@Test
	public void attacksAgainForcedAfterConfirming() {
		server.answer("army_events.json", "{'title':'War','message':'Attack anyway?','remind_type':9}".replace('\'', '"'));
		menu(1, 0, RegionMenuButton.HRMapMenuButtonIdentifierAttack.getMask());
		MapTargetInfoActivity target = send(GameHost.started(game, MapTargetInfoActivity.class), "20");
		GameHost.idleUntil(() -> "War".equals(prompt()), 5000);
		server.answer("army_events.json", REPLY);
		GameHost.dialog().findViewById(R.id.dialog_double_ok).performClick();
		GameHost.idleUntil(target::isFinishing, 5000);
		assertEquals(2, server.requests.stream().filter(r -> r[1].equals("army_events.json")).count());
		assertTrue(server.last("army_events")[2].contains("&force_attack=1&"));
	}

	@Test
	public void dispatchesSoldiersToOwnCity() {
		server.answer("transports", "{}");
		assertEquals("from_city_id=7&b_to_city_id_x=55&b_to_city_id_y=73&to_city_id=8&infantry=5",
				send(0, 1, RegionMenuButton.HRMapMenuButtonIdentifierDispatch, "5", "transports"));
	}

	@Test
	public void transportsResources() {
		server.answer("transports", "{}");
		// the first stock listed is food
		assertEquals("from_city_id=7&b_to_city_id_x=55&b_to_city_id_y=73&to_city_id=8&food=300",
				send(0, 1, RegionMenuButton.HRMapMenuButtonIdentifierTransport, "300", "transports"));
	}

	@Test
	public void movesTheCity() {
		server.answer("users/7.json", "{'consume':{'gems':120}}".replace('\'', '"'));
		server.answer("cities/7.json", ("{'city':{'id':7,'x':54,'y':72},'tiles':[{'id':7,'x':54,'y':72,'map_type':2,'name':'Home',"
				+ "'owner_user_name':'me'}]}").replace('\'', '"'));
		menu(-1, 0, RegionMenuButton.HRMapMenuButtonIdentifierMoveCity.getMask());
		MoveCityDialog dialog = (MoveCityDialog) GameHost.dialog();
		android.widget.TextView gems = (android.widget.TextView) dialog.findViewById(R.id.move_city_required_value_tview);
		GameHost.idleUntil(() -> "120".equals(gems.getText().toString()), 5000);
		dialog.findViewById(R.id.move_city_btn).performClick();
		GameHost.idleUntil(() -> !dialog.isShowing(), 5000);
		assertEquals("to_x=54&to_y=72&do=move_city&_method=put", server.last("cities/7.json")[2]);
		// the tile the city moved to shows it (a first tap takes off the selection there)
		assertNull(MapAreaTest.tap(game, 138, 313));
		assertEquals("Home", MapAreaTest.tap(game, 138, 313));
	}

	@Test
	public void entersAnotherOwnCity() {
		server.answer("cities/8", "{'city':{'id':8,'name':'Second','x':55,'y':73}}".replace('\'', '"'));
		menu(0, 1, RegionMenuButton.HRMapMenuButtonIdentifierEnter.getMask());
		GameHost.idleUntil(() -> game.bottomBar.areaMode == 0, 5000);
		assertEquals("GET", server.last("cities/8")[0]);
		assertEquals("Second", SessionState.getInstance().currentCity.cityName);
		assertEquals(View.VISIBLE, game.findViewById(R.id.linear_layout_city).getVisibility());
	}

	@Test
	public void entersOnlyOwnCitiesButAnyCapital() {
		menu(1, 1, RegionMenuButton.HRMapMenuButtonIdentifierEnter.getMask());
		assertEquals(1, GameHost.started(game, CapitalCityActivity.class).getIntExtra("capital_id", -1));
		GameHost.idle(200);
		assertNull(server.last("cities/"));
		assertEquals(7, SessionState.getInstance().currentCity.cityId);
	}

	@Test
	public void sendsOnlyWhatIsThere() {
		menu(1, 0, RegionMenuButton.HRMapMenuButtonIdentifierAttack.getMask());
		MapTargetInfoActivity target = GameHost.openStarted(game, MapTargetInfoActivity.class);
		// no soldier chosen: a prompt, no attack
		target.findViewById(R.id.target_info_attack_btn).performClick();
		assertEquals(game.getString(R.string.target_info_cannot_dispatch), prompt());
		// more than the city has is cut to what it has
		((ViewGroup) target.findViewById(R.id.target_info_soldiers_gridview)).getChildAt(0).performClick();
		target.soldierDialog.soldierCountEdit.setText("999");
		assertEquals("50", target.soldierDialog.soldierCountEdit.getText().toString());
		target.finish();
		GameHost.idle(200);
		assertNull(server.last("army_events"));

		// nothing in stock: transport prompts too
		for (ResourceStock stock : new ResourceStock[] {city().foodStock, city().woodStock, city().stoneStock, city().ironStock, city().goldStock}) {
			stock.count = 0;
		}
		menu(0, 1, RegionMenuButton.HRMapMenuButtonIdentifierTransport.getMask());
		target = GameHost.openStarted(game, MapTargetInfoActivity.class);
		ShadowDialog.reset();
		target.findViewById(R.id.target_info_attack_btn).performClick();
		assertEquals(game.getString(R.string.target_info_cannot_dispatch), prompt());
		GameHost.idle(200);
		assertNull(server.last("transports"));
	}

	/** The title of the dialog shown last, if it is showing. */
	static String prompt() {
		android.app.Dialog dialog = GameHost.dialog();
		return dialog == null || !dialog.isShowing() ? null : ((android.widget.TextView) dialog.findViewById(R.id.dialog_title_name)).getText().toString();
	}

	private static CityResources city() {
		return SessionState.getInstance().currentCity.resources;
	}
}
