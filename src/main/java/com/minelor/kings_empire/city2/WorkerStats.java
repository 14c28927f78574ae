/*
 * Holds a city's worker counts by task, read from a JSON object. Each load overwrites every field,
 * so a missing key resets that count to 0 instead of keeping the previous value.
 */
package com.minelor.kings_empire.city2;

import com.minelor.kings_empire.chat.City;

import org.json.JSONObject;

public final class WorkerStats extends City {
	/**
	 * Free 空闲人口，可以派去采集资源的
	 */
	public int freeCount;
	/**
	 * Working 正在建造建筑物
	 */
	private int buildingCount;
	/**
	 * Working 正在采木
	 */
	public int woodCount;
	/**
	 * Working 正在采石
	 */
	public int stoneCount;
	/**
	 * Working 正在采铁
	 */
	public int ironCount;
	/**
	 * Working 正在开垦农田
	 */
	public int foodCount;
	/**
	 * 总人口
	 */
	private int totalCount;

	@Override
	public void loadFromJson(JSONObject json) {
		if (json != null) {
			super.loadFromJson(json);
			this.freeCount = json.optInt("free_count");
			this.buildingCount = json.optInt("building_count");
			this.woodCount = json.optInt("wood_count");
			this.stoneCount = json.optInt("stone_count");
			this.ironCount = json.optInt("iron_count");
			this.foodCount = json.optInt("food_count");
			this.totalCount = json.optInt("total_count");
		}
	}

	/**
	 * The JSON is passed to the City constructor and is then also loaded here.
	 */
	public WorkerStats(JSONObject json) {
		super(json);
		loadFromJson(json);
	}

}
