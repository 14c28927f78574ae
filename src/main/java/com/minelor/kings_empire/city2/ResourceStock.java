/*
 * Tracks one resource's amount between server updates. loadFromJson records a base count, the
 * rates and the time of the update. updateCount then estimates the current amount from the net
 * hourly rate over the time elapsed since, capped at capacity. setCount, setTransportCount and the
 * worker_count load call markPending when their value changes and dispatch an event named after
 * the resource key.
 */
package com.minelor.kings_empire.city2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.AppUtils;

import org.json.JSONObject;

public final class ResourceStock extends City {
	public String resourceKey = "";
	private int color = Color.WHITE;
	private int decreasePerHour;
	public long capacity;
	private long baseCount;
	public long count;
	private long lastUpdateTime;
	public int increasePerHour;
	public int villageIncreasePerHour;
	private int increaseMaxPerHour;
	public int workerCapacity;
	public int workerCount;
	public CityResources owner;
	public long transportCount;

	/**
	 * Increase each hour
	 */
	public int resetPending() {
		// Net hourly rate, e.g. 120 produced plus 30 from villages minus 50 consumed gives 100; it
		// can be negative.
		return increasePerHour + villageIncreasePerHour - decreasePerHour;
	}

	/**
	 * The "<key>_count" event fires on every call, while "<key>_count_" fires only when the value
	 * actually changed.
	 */
	public void setCount(long count) {
		boolean needSync = this.count != count;
		if (needSync)
			this.markPending();
		this.count = count;
		this.dispatch(String.format("%s_%s", resourceKey, "count"));

		if (needSync) {
			this.markPending();
			this.dispatch(String.format("%s_%s", resourceKey, "count_"));
		}
	}

	@Override
	public void loadFromJson(JSONObject json) {
		if (json != null) {
			super.loadFromJson(json);
			long now = System.currentTimeMillis();
			// Without a new count, the base is advanced by production since the previous update,
			// using the rates held before this load; e.g. 2 hours at 100 per hour adds 200. This
			// must run before lastUpdateTime is reset to now.
			if (!json.has("count") && lastUpdateTime != 0)
				baseCount += (int) ((double) ((now - lastUpdateTime) / (3600.0f * 1000)) * resetPending());
			lastUpdateTime = now;
			if (json.has("capacity"))
				capacity = json.optLong("capacity");
			if (json.has("count")) {
				baseCount = json.optLong("count");
				setCount(json.optLong("count"));
			}
			if (json.has("increase_max_per_hour"))
				increaseMaxPerHour = json.optInt("increase_max_per_hour");
			if (json.has("increase_per_hour"))
				increasePerHour = json.optInt("increase_per_hour");
			if (json.has("village_increase_per_hour"))
				villageIncreasePerHour = json
						.optInt("village_increase_per_hour");
			if (json.has("decrease_per_hour"))
				decreasePerHour = json.optInt("decrease_per_hour");
			if (json.has("worker_count")) {
				int temp = json.optInt("worker_count");
				if (workerCount != temp)
					markPending();
				workerCount = temp;
				this.dispatch(String.format("%s_%s", "worker_count",
						resourceKey));
			}
			if (json.has("worker_capacity"))
				workerCapacity = json.optInt("worker_capacity");

		}
	}

	public ResourceStock() {
	}

	public ResourceStock(JSONObject json) {
		if (json != null) {
			loadFromJson(json);
		}
	}

	public void updateCount() {
		// When the stock is empty but still consuming, and the current city has no pending
		// refresh, an ActionQueue entry with a null first argument is added.
		if (count <= 0 && decreasePerHour != 0
				&& SessionState.getInstance().currentCity.pendingRefresh == null)
			ActionQueue.getInstance().add(null, true);

		// Estimate the count from the hourly rate since the last server update
		int calc = (int) ((double) ((System.currentTimeMillis() - lastUpdateTime) / (3600.0f * 1000)) * resetPending());
		// setCount runs only when the estimate differs from the stored count. At or above
		// capacity, the count is clamped and the color turns red. Otherwise the count is the
		// estimate, shown in brown; e.g. base 1000 plus 30 minutes at 100 per hour gives 1050.
		if (count != baseCount + calc) {
			if ((baseCount + calc) >= capacity) {
				this.setCount(capacity);
				this.color = AppUtils.currentActivity.getResources().getColor(
						R.color.red);
			} else {
				this.setCount(baseCount + calc);
				this.color = AppUtils.currentActivity.getResources().getColor(
						R.color.brown);
			}
		}
	}

	public void setTransportCount(long transportCount) {
		if (this.transportCount != transportCount)
			markPending();
		this.transportCount = transportCount;
		this.dispatch("res_transport_count");
	}

	public String getName() {
		return AppUtils.getStringByName(String.format("res_name_%s",
				resourceKey));
	}

	public String getProductionText() {
		return AppUtils.getStringByName(String.format("%s_production",
				resourceKey));

	}

	public Drawable getProductionIcon() {
		return AppUtils.getDrawableByName(String.format("%s_production",
				resourceKey));
	}

	public Drawable getIcon() {
		return AppUtils
				.getDrawableByName(String.format("icon_%s", resourceKey));
	}
}
