/*
 * Holds one building's costs in six resources, its worker limit, build duration, durability rate
 * and text fields. loadFromJson first passes the JSON to the City superclass and then overwrites
 * only the fields whose keys are present. The exceptions are message, which is replaced on every
 * load, and minimum and maximum, which fall back to 1. resetPending turns the costs into a list of
 * resource names.
 */
package com.minelor.kings_empire.city2;

import com.minelor.kings_empire.chat.City;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public final class BuildingInfo extends City implements Serializable {
	public String key = "";
	private String desc;
	private int wood;
	private int stone;
	private int iron;
	private int food;
	private int gold;
	private int gems;
	private int duration;
	private int maxWorkers;
	private String message;
	private String effective;
	private String description;
	private int durabilityPerHour;
	private float minimum;
	private float maximum;

	/**
	 * Adds a name for each cost above zero, always in the order wood, stone, iron, food, gold,
	 * gems; e.g. wood 100 and gold 5 with the rest 0 give [wood, gold], and a building with no
	 * costs gives an empty list.
	 */
	public final ArrayList<String> resetPending() {
		ArrayList<String> builds = new ArrayList<String>();
		if (wood > 0)
			builds.add("wood");
		if (stone > 0)
			builds.add("stone");
		if (iron > 0)
			builds.add("iron");
		if (food > 0)
			builds.add("food");
		if (gold > 0)
			builds.add("gold");
		if (gems > 0)
			builds.add("gems");
		return builds;
	}

	public void setWood(int wood) {
		this.wood = wood;
	}

	@Override
	public void loadFromJson(JSONObject json) {
		if (json != null) {
			super.loadFromJson(json);
			if (json.has("wood"))
				wood = json.optInt("wood");
			if (json.has("stone"))
				stone = json.optInt("stone");
			if (json.has("iron"))
				iron = json.optInt("iron");
			if (json.has("food"))
				food = json.optInt("food");
			if (json.has("gold"))
				gold = json.optInt("gold");
			if (json.has("gems"))
				gems = json.optInt("gems");
			if (json.has("maxworkers"))
				maxWorkers = json.optInt("maxworkers");
			if (json.has("duration"))
				duration = json.optInt("duration");
			if (json.has("desc"))
				desc = json.optString("desc");
			// optString yields a value even when "message" is absent, so the message is
			// overwritten on every load. markPending fires only when an earlier non-null message
			// differs from the new one, so the first load never triggers it.
			String temp = json.optString("message");
			if (message != null && !message.equals(temp))
				markPending();
			message = temp;
			// The event name embeds key, which defaults to "", so an unset key dispatches
			// "consume_message_".
			this.dispatch(String.format("%s_%s", "consume_message", key));
			if (json.has("effective"))
				effective = json.optString("effective");
			if (json.has("description"))
				description = json.optString("description");
			if (json.has("durability_per_hour"))
				durabilityPerHour = json.optInt("durability_per_hour");
			// Unlike the other numeric fields, minimum and maximum do not keep their old value
			// when the key is missing; they reset to 1 on that load.
			if (json.has("minimum"))
				minimum = (float) json.optDouble("minimum");
			else
				minimum = 1f;
			if (json.has("maximum"))
				maximum = (float) json.optDouble("maximum");
			else
				maximum = 1f;
		}
	}

	public BuildingInfo() {
	}

	public BuildingInfo(JSONObject json) {
		if (json != null)
			loadFromJson(json);
	}

	public int getWood() {
		return wood;
	}

	public void setStone(int stone) {
		this.stone = stone;
	}

	public int getStone() {
		return stone;
	}

	public void setIron(int iron) {
		this.iron = iron;
	}

	public int getIron() {
		return iron;
	}

	public void setFood(int food) {
		this.food = food;
	}

	public int getFood() {
		return food;
	}

	public int getGold() {
		return gold;
	}

	public int getGems() {
		return gems;
	}

	/**
	 * Workers the building takes ("maxworkers").
	 */
	public String getPeople() {
		return String.valueOf(maxWorkers);
	}

	public float getMinimum() {
		return minimum;
	}

	public float getMaximum() {
		return maximum;
	}

	public int getDurabilityPerHour() {
		return durabilityPerHour;
	}

	public int getDuration() {
		return duration;
	}

	public String getMessage() {
		return message;
	}

	public String getDescription() {
		return description;
	}

}
