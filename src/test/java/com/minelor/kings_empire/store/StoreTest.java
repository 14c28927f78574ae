/*
 * Opens StoreActivity over a GameHost session whose city starts with the gem count formatted into
 * CITY, plus a game config that sets resource_gem and resource_value. Each test presses a grid
 * cell's buy button and works the dialog ShadowDialog reports last. It then checks the requests
 * the server recorded and the gem and resource counts that SessionState holds. Gem packs come from
 * orders.json and end unpaid. Resources and items are bought with gems through malls.json, and
 * each server answer is queued before the click that triggers it.
 */
package com.minelor.kings_empire.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.GameHost.Fixture;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.settings.GameConfig;
import com.rentevo.kingsempire.google.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 74: buying gems (billing answers unpaid), resources and items (gems, through malls.json). */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/**
	 * %d takes the starting gem count; the other resources are fixed.
	 */
	static final String CITY = "{\"id\":7,\"name\":\"Home\",\"resources\":{\"gems\":%d,\"gold\":{\"count\":1000},"
			+ "\"wood\":{\"count\":10},\"iron\":{\"count\":10},\"stone\":{\"count\":10},\"food\":{\"count\":10}}}";
	Fixture server;

	@Before
	public void setUp() throws Exception {
		server = GameHost.session(String.format(CITY, 50));
		// The config is installed after the session starts. With resource_gem 2 and resource_value
		// 5000, the resource dialog starts at 2 gems, and 3 gems buy 15000, which is 5000 per gem.
		SessionState.getInstance().setGameConfig(new GameConfig(new JSONObject("{\"resource_gem\":2,\"resource_value\":5000}")));
	}

	@After
	public void tearDown() {
		// Stopping the fixture after each test frees its server for the next one.
		server.stop();
	}

	/**
	 * buy_res picks the grid the store opens on: null leads to the gem packs, and "gold" to the
	 * resource grid.
	 */
	StoreActivity open(String buyRes) {
		return GameHost.open(StoreActivity.class, new Intent().putExtra("buy_res", buyRes));
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void buyGemsEndsUnpaid() {
		server.answer("orders.json", "{\"gems\":[{\"product_id\":\"gems_100\",\"name\":\"Gem sack\",\"normal_price\":\"$0.99\",\"gem_count\":100,\"gem_count_add\":20}]}");
		StoreActivity store = open(null);
		GridView grid = store.findViewById(R.id.gridview_in_store);
		// The grid gets its adapter only once the orders.json answer arrives, so the test waits
		// for it.
		GameHost.idleUntil(() -> grid.getAdapter() != null, 5000);
		assertTrue(server.last("orders.json?").length > 0);
		View cell = grid.getAdapter().getView(0, null, grid);
		// gem_count 100 plus gem_count_add 20 shows as "x 120".
		assertEquals("x 120", ((TextView) cell.findViewById(R.id.gems_count_textview)).getText().toString());
		cell.findViewById(R.id.pro_buy_btn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Gem sack", text(confirm, R.id.dialog_title_name));
		// Confirming starts the purchase; since billing does not pay, the next dialog reports
		// can_not_make_purchases.
		confirm.findViewById(R.id.dialog_double_ok).performClick();
		GameHost.idle(200);
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result.isShowing());
		assertEquals(store.getString(R.string.can_not_make_purchases), text(result, R.id.dialog_title_name));
		// No order is posted, the gem stock stays at 50, and the buy button stays visible for
		// another try.
		assertNull(server.last("orders/"));
		assertEquals(50, SessionState.getInstance().currentCity.resources.gemStock.count);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.pro_buy_btn).getVisibility());
	}

	@Test
	public void buyResourcesAndItemsWithGems() {
		StoreActivity store = open("gold");
		GridView grid = store.findViewById(R.id.gridview_in_store);
		// Gold is the fifth cell (index 4) of the resource grid.
		View gold = grid.getAdapter().getView(4, null, grid);
		gold.findViewById(R.id.pro_buy_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText gems = dialog.findViewById(R.id.store_buyresource_gems_edit);
		assertEquals("2", gems.getText().toString());
		gems.setText("3");
		// Typing 3 gems updates the gold shown at once: 3 × 5000 = 15000.
		assertEquals("15000", text(dialog, R.id.store_buyresource_res_tview));
		server.answer("malls.json", "{\"resources\":{\"gems\":47,\"gold\":{\"count\":16000}}}");
		dialog.findViewById(R.id.store_buyresource_ok_btn).performClick();
		// The malls.json answer carries the new stock, so the test waits until its 47 gems reach
		// the city.
		GameHost.idleUntil(() -> SessionState.getInstance().currentCity.resources.gemStock.count == 47, 5000);
		String[] sent = server.last("malls.json");
		assertEquals("POST", sent[0]);
		// The post names the gems spent, the resource, and the item_type that stands for gold.
		assertTrue(sent[2], sent[2].contains("gems=3") && sent[2].contains("reource_type=gold") && sent[2].contains("item_type=1004"));
		assertEquals(16000, SessionState.getInstance().currentCity.resources.goldStock.count);

		server.answer("malls.json", "{\"goods\":[{\"id\":5,\"name\":\"Speed-up\",\"item_type\":21,\"discount_price\":10}]}");
		store.findViewById(R.id.buy_items_btn).performClick();
		GameHost.idleUntil(() -> grid.getAdapter() != null, 5000);
		// The item list is requested with type=all and fills the same grid.
		assertTrue(server.last("malls.json")[1].contains("type=all"));
		View item = grid.getAdapter().getView(0, null, grid);
		assertEquals("Speed-up", ((TextView) item.findViewById(R.id.pro_title_textview)).getText().toString());
		item.findViewById(R.id.pro_buy_btn).performClick();
		Dialog buy = ShadowDialog.getLatestDialog();
		// Shows 4, which is 47 gems divided by the price of 10, rounded down.
		assertEquals("4", text(buy, R.id.store_buyresource_total_gems_tview));
		((EditText) buy.findViewById(R.id.store_buyresource_gems_edit)).setText("2");
		// Two items at 10 gems each consume 20.
		assertEquals("20", text(buy, R.id.store_buyresource_gems_consume_tview));
		server.answer("malls.json", "{\"resources\":{\"gems\":27}}");
		buy.findViewById(R.id.store_buyresource_ok_btn).performClick();
		GameHost.idleUntil(() -> SessionState.getInstance().currentCity.resources.gemStock.count == 27, 5000);
		sent = server.last("malls.json");
		assertTrue(sent[2], sent[0].equals("POST") && sent[2].contains("goods_sum=2") && sent[2].contains("item_type=21"));
		// A successful purchase closes the dialog.
		assertFalse(buy.isShowing());
	}

	@Test
	public void withTooFewGemsNothingIsBought() {
		// One gem is below the default of 2 that the resource dialog asks for, so its OK button
		// stays disabled.
		SessionState.getInstance().currentCity.resources.gemStock.setCount(1);
		StoreActivity store = open("gold");
		GridView grid = store.findViewById(R.id.gridview_in_store);
		grid.getAdapter().getView(4, null, grid).findViewById(R.id.pro_buy_btn).performClick();
		assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.store_buyresource_ok_btn).isEnabled());
		// With no gems at all, the item's buy button opens a sorry dialog instead of the purchase
		// dialog.
		SessionState.getInstance().currentCity.resources.gemStock.setCount(0);
		server.answer("malls.json", "{\"goods\":[{\"id\":5,\"name\":\"Speed-up\",\"item_type\":21,\"discount_price\":10}]}");
		store.findViewById(R.id.buy_items_btn).performClick();
		GameHost.idleUntil(() -> grid.getAdapter() != null, 5000);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.pro_buy_btn).performClick();
		Dialog sorry = ShadowDialog.getLatestDialog();
		assertTrue(sorry.isShowing());
		assertTrue(sorry.findViewById(R.id.store_sorry_tview) != null && sorry.findViewById(R.id.store_buyresource_ok_btn) == null);
		assertEquals(store.getString(R.string.store_not_enough_gems), text(sorry, R.id.store_sorry_content_tview));
		// Only one request reached the server, so neither dialog posted a purchase.
		assertEquals(1, server.requests.size());
	}
}
