/*
 * Base for entities known by a city id, type and name, loaded from JSON and announcing name
 * changes through the event dispatcher it extends.
 */
package com.minelor.kings_empire.chat;

import com.minelor.kings_empire.utils.events.EventDispatcher;

import org.json.JSONObject;

public class City extends EventDispatcher {
	public long cityId;
	public String cityName;
	public int cityType;

	public City() {
	}

	public City(JSONObject response) {
		if (response != null) {
			loadFromJson(response);
		}
	}

	public final void setCityName(String cityName) {
		// Only a change from an existing, different name calls markPending; the first assignment
		// from null does not, yet city_name is dispatched on every call.
		if ((this.cityName != null) && (!this.cityName.equals(cityName))) {
			markPending();
		}
		this.cityName = cityName;
		dispatch("city_name");
	}

	public void loadFromJson(JSONObject response) {
		// Each key is guarded by has, so a partial update keeps the earlier values.
		if (response.has("id")) {
			this.cityId = response.optLong("id");
		}
		if (response.has("type")) {
			this.cityType = response.optInt("type");
		}
		if (response.has("name")) {
			setCityName(response.optString("name"));
		}
	}
}
