/*
 * Represents one market listing parsed from JSON. Its icon is looked up from the goods name, and
 * its remaining time calls markPending when it changes and dispatches an event keyed by the
 * listing id.
 */
package com.minelor.kings_empire.market;

import android.graphics.drawable.Drawable;

import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.events.EventDispatcher;

import org.json.JSONObject;

public final class MarketItem extends EventDispatcher {
	public int id;
	public String goodsName;
	public int amount;
	public double unitPrice;
	public long remainTime;
	public long fetchTime;

	public Drawable resetPending() {
		return AppUtils.getDrawableByName(String.format("icon_%s", goodsName));
	}

	public MarketItem(JSONObject json) {
		if (json != null) {
			id = json.optInt("id");
			goodsName = json.optString("goods_name");
			amount = json.optInt("amount");
			unitPrice = json.optDouble("unit_price");
			// id is read before this call, so the event fired here already carries it. fetchTime
			// records the parse time in seconds.
			setRemainTime(json.optLong("remainTime"));
			fetchTime = System.currentTimeMillis() / 1000;
		}
	}

	public void setRemainTime(long remainTime) {
		if (this.remainTime != remainTime)
			markPending();
		this.remainTime = remainTime;
		this.dispatch(String.format("%s_%d", "goods_remain_time", id));
	}
}
