/*
 * Parses one ranking entry: City fields first, then score, rank, owner and alliance names, title,
 * and a list of cities, each wrapped in a CityInfo.
 */
package com.minelor.kings_empire.alliance;

import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.city.CityInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rank entry entity.
 * 
 */
public final class RankEntry extends City {
	public int score;
	private int citiesCount;
	public int rank;
	public String username;
	public String allianceName;
	public String title;
	public List cities;

	public RankEntry(JSONObject response) {
		if (response != null) {
			// The list is created only here, before loadFromJson appends to it; a null response
			// leaves it null.
			this.cities = new ArrayList();
			loadFromJson(response);
		}
	}

	@Override
	public final void loadFromJson(JSONObject response) {
		if (response != null) {
			super.loadFromJson(response);
			this.score = response.optInt("score");
			this.citiesCount = response.optInt("cities_count");
			this.rank = response.optInt("rank");
			this.username = response.optString("username");
			this.allianceName = response.optString("alliance_name");
			this.title = response.optString("title");

			// Without a cities key the list stays empty.
			if (response.has("cities")) {
				JSONArray cityArray = response.optJSONArray("cities");

				// The null check in the condition ends the loop at once when cities is present but
				// is not an array.
				for (int i = 0; cityArray != null && i < cityArray.length(); i++) {
					CityInfo info = new CityInfo(cityArray.optJSONObject(i));
					this.cities.add(info);
				}
			}
		}
	}
}
