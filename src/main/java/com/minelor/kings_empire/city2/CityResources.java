/*
 * Groups a city's seven resource stocks and its worker counts. Each is created on the first
 * loadFromJson, and later loads refresh only those whose key appears in the JSON. Every load ends
 * by stamping each stock with its resource key and with this object as owner. Stocks built during
 * a load therefore get their key only after their own first load has run. getStockByName maps a
 * name to one of the stock fields.
 */
package com.minelor.kings_empire.city2;

import com.minelor.kings_empire.chat.City;

import org.json.JSONObject;

public final class CityResources extends City {
	public ResourceStock goldStock;
	public ResourceStock gemStock;
	public ResourceStock foodStock;
	public ResourceStock leadershipStock;
	public ResourceStock ironStock;
	public ResourceStock stoneStock;
	public ResourceStock woodStock;
	public WorkerStats workers;

	public CityResources(JSONObject json) {
		if (json != null)
			loadFromJson(json);
	}

	@Override
	public void loadFromJson(JSONObject json) {
		if (json != null) {
			super.loadFromJson(json);
			// Gems arrive as a plain number under "gems" rather than as a nested object, so they
			// go through setCount. On the first load, an absent key gives a count of 0.
			if (gemStock == null) {
				gemStock = new ResourceStock();
				gemStock.setCount(json.optLong("gems"));

			} else {
				if (json.has("gems"))
					gemStock.setCount(json.optLong("gems"));
			}
			// optJSONObject returns null for a missing or non-object value, and the ResourceStock
			// constructor then skips loading. That leaves an empty stock, which still gets its key
			// and owner below.
			if (goldStock == null)
				goldStock = new ResourceStock(json.optJSONObject("gold"));
			else {
				if (json.has("gold"))
					goldStock.loadFromJson(json.optJSONObject("gold"));
			}
			if (woodStock == null)
				woodStock = new ResourceStock(json.optJSONObject("wood"));
			else {
				if (json.has("wood"))
					woodStock.loadFromJson(json.optJSONObject("wood"));
			}
			if (stoneStock == null)
				stoneStock = new ResourceStock(json.optJSONObject("stone"));
			else {
				if (json.has("stone"))
					stoneStock.loadFromJson(json.optJSONObject("stone"));
			}
			if (ironStock == null)
				ironStock = new ResourceStock(json.optJSONObject("iron"));
			else {
				if (json.has("iron"))
					ironStock.loadFromJson(json.optJSONObject("iron"));
			}
			if (foodStock == null)
				foodStock = new ResourceStock(json.optJSONObject("food"));
			else {
				if (json.has("food"))
					foodStock.loadFromJson(json.optJSONObject("food"));
			}
			if (leadershipStock == null)
				leadershipStock = new ResourceStock(
						json.optJSONObject("leadership"));
			else {
				if (json.has("leadership"))
					leadershipStock.loadFromJson(json
							.optJSONObject("leadership"));
			}
			if (workers == null)
				workers = new WorkerStats(json.optJSONObject("workers"));
			else {
				if (json.has("workers"))
					workers.loadFromJson(json.optJSONObject("workers"));
			}
			gemStock.resourceKey = "gems";
			goldStock.resourceKey = "gold";
			woodStock.resourceKey = "wood";
			stoneStock.resourceKey = "stone";
			ironStock.resourceKey = "iron";
			foodStock.resourceKey = "food";
			leadershipStock.resourceKey = "leadership";
			gemStock.owner = this;
			goldStock.owner = this;
			woodStock.owner = this;
			stoneStock.owner = this;
			ironStock.owner = this;
			foodStock.owner = this;
			leadershipStock.owner = this;

		}
	}

	/**
	 * Only wood, food, stone, iron and gold are recognised; "gems", "leadership", any other name,
	 * null and "" all give null.
	 */
	public ResourceStock getStockByName(String name) {
		ResourceStock stock = null;
		if (name == null || name.equals(""))
			return stock;
		if (name.equals("wood"))
			stock = woodStock;
		else if (name.equals("food"))
			stock = foodStock;
		else if (name.equals("stone"))
			stock = stoneStock;
		else if (name.equals("iron"))
			stock = ironStock;
		else if (name.equals("gold"))
			stock = goldStock;
		return stock;
	}
}
