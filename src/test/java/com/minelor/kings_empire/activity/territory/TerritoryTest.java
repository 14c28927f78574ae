/*
 * Robolectric tests for the player's villages as the territory screen lists them. setUp starts a
 * session from RegionMenuTest's city, then scripts users/7.json to return a single village. It
 * opens the villages tab and keeps that village's row. Each test presses one of the row's buttons
 * and checks the form the server records. The exception is the naming test, which reopens the
 * screen with a different resource type and compares the row titles.
 */
package com.minelor.kings_empire.activity.territory;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.RegionMenuTest;
import com.minelor.kings_empire.activity.friends.FriendTransportActivity;
import com.minelor.kings_empire.activity.map.MapTargetInfoActivity;
import com.rentevo.kingsempire.google.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The territory jobs (notes/jobs.md 41, 44): the villages of the player, reinforce one, send its soldiers home, abandon one. */
@RunWith(RobolectricTestRunner.class)
public class TerritoryTest {
	/**
	 * Single quotes keep the JSON readable here and are swapped for double quotes before it is
	 * served; the village has id 31, belongs to city 7 and holds 30 infantry.
	 */
	private static final String USER = "{'user':{'cities':[],'villages':[{'id':31,'city_id':7,'name':'Home','x':57,'y':72,'level':2,"
			+ "'resource_type':1,'total_capacity':500,'soldiers':[{'key':'infantry','count':30,'speed':6}]}]}}";
	private GameHost.Fixture server;
	private TerritoryActivity territory;
	private VillageItemView row;

	@Before
	public void setUp() throws Exception {
		// The server is kept in a field so tearDown can stop it after each test.
		server = GameHost.session(RegionMenuTest.CITY.replace('\'', '"'));
		server.answer("users/7.json", USER.replace('\'', '"'));
		// as the bottom bar's village button opens it
		territory = GameHost.open(TerritoryActivity.class, new Intent().putExtra("tab", "villages"));
		ListView list = (ListView) territory.findViewById(R.id.territory_list_view);
		// The test waits until exactly one row, the single scripted village, is drawn.
		GameHost.idleUntil(() -> list.getChildCount() == 1, 5000);
		row = (VillageItemView) list.getChildAt(0);
	}

	@After
	public void tearDown() {
		// The check guards against setUp having failed before the server was assigned.
		if (server != null) {
			server.stop();
		}
	}

	/** A village is named by its resource type: 1 is stone, and 3 is food, the village that the map draws with a windmill. */
	@Test
	public void namesEachVillageByItsResource() {
		// The title is the resource name followed by the village's x and y coordinates.
		assertEquals("Stonemason(57,72)", ((TextView) row.findViewById(R.id.territory_item_village_title_tview)).getText().toString());
		server.answer("users/7.json", USER.replace("'resource_type':1", "'resource_type':3").replace('\'', '"'));
		// The screen is opened again so that it loads the changed answer.
		TerritoryActivity again = GameHost.open(TerritoryActivity.class, new Intent().putExtra("tab", "villages"));
		ListView list = (ListView) again.findViewById(R.id.territory_list_view);
		GameHost.idleUntil(() -> list.getChildCount() == 1, 5000);
		assertEquals("Mill(57,72)", ((TextView) list.getChildAt(0).findViewById(R.id.territory_item_village_title_tview)).getText().toString());
	}

	@Test
	public void abandonsAVillageAfterConfirming() {
		assertEquals("Home", ((TextView) row.findViewById(R.id.territory_item_village_ruling_city_value_tview)).getText().toString());
		// After the drop, the answer lists no villages, so the screen shows its empty view.
		server.answer("cities/7.json", "{'user':{'cities':[],'villages':[]}}".replace('\'', '"'));
		row.findViewById(R.id.territory_item_village_abandon_btn).performClick();
		// nothing goes before the confirmation
		GameHost.idle(200);
		assertNull(server.last("cities/7.json"));
		row.dialog.findViewById(R.id.dialog_double_ok).performClick();
		GameHost.idleUntil(() -> territory.noView.getVisibility() == View.VISIBLE, 5000);
		// The village is dropped through a PUT on the ruling city with do=drop_village.
		assertEquals("do=drop_village&_method=put&village_id=31", server.last("cities/7.json")[2]);
	}

	@Test
	public void sendsVillageSoldiersHome() {
		server.answer("villages/31.json", "{}");
		row.findViewById(R.id.territory_item_village_retreat_btn).performClick();
		FriendTransportActivity retreat = GameHost.openStarted(territory, FriendTransportActivity.class);
		// the village's soldiers are listed, so no "no soldier" tip
		assertEquals(View.GONE, retreat.findViewById(R.id._no_soldier_tip_tview).getVisibility());
		((ViewGroup) retreat.findViewById(R.id.grid_view_transport)).getChildAt(0).performClick();
		retreat.dispatchDialog.soldierCountEdit.setText("12");
		GameHost.idle(100);
		retreat.findViewById(R.id.button_confirm).performClick();
		GameHost.idleUntil(retreat::isFinishing, 5000);
		// The soldiers are sent back to city 7, with their count given under the soldier key.
		assertEquals("_method=put&infantry=12&to_city_id=7", server.last("villages/31.json")[2]);
	}

	@Test
	public void reinforcesAVillage() {
		server.answer("transports.json", "{'user':{'cities':[]},'city':{'id':7}}".replace('\'', '"'));
		row.findViewById(R.id.territory_item_village_reinforce_btn).performClick();
		// The map target screen that the reinforce button starts is handed to RegionMenuTest's
		// send helper with "10".
		MapTargetInfoActivity target = RegionMenuTest.send(GameHost.started(territory, MapTargetInfoActivity.class), "10");
		GameHost.idleUntil(target::isFinishing, 5000);
		// The transport goes from city 7 to village 31 and carries 10 infantry.
		assertEquals("from_city_id=7&to_village_id=31&infantry=10", server.last("transports.json")[2]);
	}
}
