package com.minelor.kings_empire.activity.building.market;

import static com.minelor.kings_empire.GameHost.dialog;
import static com.minelor.kings_empire.GameHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.rentevo.kingsempire.google.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 31-33 in the market that the city map opens. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {
	@Rule
	public final GameHost.TrialGame game = new GameHost.TrialGame();
	private long city;

	@Before
	public void play() throws Exception {
		city = SessionState.getInstance().currentCity.cityId;
		long market = SessionState.getInstance().currentCity.getBuilding(BuildingType.MARKET).cityId;
		GameHost.mergeCity("{max_unit_price:10,market_left_capacity:5000,buildings:[{id:" + market + ",building_type:2,level:1,max_level:20,consume:{}}]}");
	}


	/** The market with deals.json answering the list of deals (public or the player's own). */
	private BuildingMarketActivity market(String deals) {
		game.server.answer("deals.json", deals);
		return GameHost.open(BuildingMarketActivity.class, new Intent().putExtra("building_type", BuildingType.MARKET));
	}

	/** The first row of the list (by id) in the tab's view, once the list has one. */
	private static View row(View tab, int list) {
		ListView rows = tab.findViewById(list);
		idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 5000);
		return rows.getAdapter().getView(0, null, rows);
	}

	/** Job 31: the Buy tab lists the wood on sale; Buy on an offer buys it for this city. */
	@Test
	public void buysGoods() {
		BuildingMarketActivity screen = market("{\"deals_inquiry\":[{\"id\":501,\"goods_name\":\"wood\",\"amount\":300,\"unit_price\":1.5,\"remainTime\":3600}]}");
		MarketBuyItemView offer = (MarketBuyItemView) row(screen.buyView, R.id.market_buy_listview);
		assertTrue(game.server.last("deals.json")[1].contains("goods_name=wood"));
		assertTrue(GameHost.texts(offer).contains("300"));
		offer.buyButton.button.performClick();
		String sent = game.server.posted("deals/501.json");
		assertTrue(sent, sent.contains("buy_city_id=" + city) && sent.contains("do=buy"));
	}

	/** Job 32: the Sell tab, Sell on wood, an amount and a unit price: the sale is offered. */
	@Test
	public void sellsResources() {
		BuildingMarketActivity screen = market("{\"deals_inquiry\":[]}");
		screen.findViewById(R.id.market_sell_btn).performClick();
		SellItemView wood = (SellItemView) row(screen.sellView, R.id.market_sell_listview);
		wood.sellButton.performClick();
		Dialog sell = dialog();
		((EditText) sell.findViewById(R.id.sale_amount_edit_view)).setText("200");
		((EditText) sell.findViewById(R.id.unit_price_edit_view)).setText("3");
		sell.findViewById(R.id.sell_btn).performClick();
		String sent = game.server.posted("deals.json");
		assertEquals("seller_city_id=" + city + "&goods_name=" + wood.resource.resourceKey + "&amount=200&unit_price=3.0", sent);
	}

	/** Sell rule: an empty amount or unit price counts as 0. */
	@Test
	public void sellTakesEmptyFieldsAsZero() {
		BuildingMarketActivity screen = market("{\"deals_inquiry\":[]}");
		screen.findViewById(R.id.market_sell_btn).performClick();
		((SellItemView) row(screen.sellView, R.id.market_sell_listview)).sellButton.performClick();
		((EditText) dialog().findViewById(R.id.sale_amount_edit_view)).setText("");
		((EditText) dialog().findViewById(R.id.unit_price_edit_view)).setText("");
		dialog().findViewById(R.id.sell_btn).performClick();
		assertTrue(game.server.posted("deals.json").endsWith("&amount=0&unit_price=0.0"));
	}

	/** Sell rule: a unit price typed only as far as its decimal point counts as 0 in the total. */
	@Test
	public void sellTakesAPartlyTypedPriceAsZero() {
		BuildingMarketActivity screen = market("{\"deals_inquiry\":[]}");
		screen.findViewById(R.id.market_sell_btn).performClick();
		((SellItemView) row(screen.sellView, R.id.market_sell_listview)).sellButton.performClick();
		((EditText) dialog().findViewById(R.id.unit_price_edit_view)).setText(".");
		((EditText) dialog().findViewById(R.id.sale_amount_edit_view)).setText("20");
		assertEquals("0", ((TextView) dialog().findViewById(R.id.totoal_price_gold_count_tview)).getText().toString());
	}

	/** Job 33: My goods lists the player's offers; Cancel withdraws one. */
	@Test
	public void withdrawsMyGoods() {
		BuildingMarketActivity screen = market("{\"deals_goods\":[{\"id\":502,\"goods_name\":\"iron\",\"amount\":40,\"unit_price\":2,\"remainTime\":600}]}");
		screen.findViewById(R.id.market_mygoods_btn).performClick();
		MarketMyGoodsItemView mine = (MarketMyGoodsItemView) row(screen.myGoodsView, R.id.market_mygoods_listview);
		assertTrue(game.server.last("deals.json")[1].contains("do=my_list"));
		mine.cancelButton.performClick();
		assertTrue(game.server.posted("deals/502.json").contains("do=cancel"));
	}
}
