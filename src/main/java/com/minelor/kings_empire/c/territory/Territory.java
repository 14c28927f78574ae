/*
 * Tracks one territory: its position, owner alliance, capital stage and countdown, and any
 * declaration or battle. parseFromJson loads everything and finally looks up the type's CityStats
 * in GameDatabase, so type must be read before that lookup. resetPending advances the countdown
 * one step, and changes mark the object pending and dispatch "capital_duration".
 */
package com.minelor.kings_empire.c.territory;

import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.utils.events.EventDispatcher;

import java.io.Serializable;

import org.json.JSONObject;

public final class Territory extends EventDispatcher implements Serializable {
	/**
	 * Marked transient, so it is not serialized and is rebuilt by the next parse that has
	 * origin_x.
	 */
	transient org.cocos2d.i.c origin;
	public String name;
	int x, y;
	public int type;
	int citiesCount;
	CapitalStage stage;
	int duration;
	long hasOccupied;
	boolean canDeclare;
	
	String ownerAllianceName;
	long ownerAllianceId;
	
	int development;
	DeclareWar declare;
	Battle battle;
	
	CityStats typeInfo;
	
	int attackCurrentCountry;
	int attackOtherCountry;
	
	public Territory() {
	}
	
	public Territory(JSONObject jsonObject) {
		if (null == jsonObject)
			return;
		
		parseFromJson(jsonObject);
	}
	
	private void setCapitalDuration(int newDuration) {
		if (duration != newDuration) {
			this.markPending();
		}
		
		duration = newDuration;
		this.dispatch("capital_duration");
	}
	
	// One tick: the duration counts up during peace and down otherwise
	public void resetPending() {
		// In peace the subtrahend is -1, so the countdown grows (5 becomes 6); in other stages it
		// drops (5 becomes 4). hasOccupied grows by one on every call.
		int subtrahend = CapitalStage.CapitalStagePeace == stage ? -1 : 1;
		setCapitalDuration(duration - subtrahend);
		++this.hasOccupied;
		
		// A result of 0 or less is set to 0 through a second call, so that tick dispatches the
		// event twice.
		if (this.duration <= 0) {
			this.setCapitalDuration(0);
		}
	}
	
	public void setDeclare(DeclareWar declare) {
		this.declare = declare;
	}
	
	public void parseFromJson(JSONObject jsonObject) {
		// origin_y is read only together with origin_x; origin is created on first use and updated
		// in place afterwards.
		if (jsonObject.has("origin_x")) {
			if (origin == null) {
				origin = new org.cocos2d.i.c();
			}
			origin.a = (float) jsonObject.optDouble("origin_x");
			origin.b = (float) jsonObject.optDouble("origin_y");
		}
		name = jsonObject.optString("name");
		type = jsonObject.optInt("type");
		
		citiesCount = jsonObject.optInt("cities_count");
		// An unknown stage number makes fromValue return null, so stage can become null.
		if (stage != CapitalStage.fromValue(jsonObject.optInt("stage"))) {
				stage = CapitalStage.fromValue(jsonObject.optInt("stage"));
		}
		hasOccupied = jsonObject.optLong("has_occupy");
		duration = jsonObject.optInt("duration");
		canDeclare = jsonObject.optBoolean("can_declare");
		x = jsonObject.optInt("x");
		y = jsonObject.optInt("y");
		attackCurrentCountry = jsonObject.optInt("attack_current_country");
		attackOtherCountry = jsonObject.optInt("attack_other_country");
		
		// Owner, development, declaration and battle keep their earlier values when their keys are
		// absent, while the fields above are reset on each parse.
		if (jsonObject.has("owner_alliance_name")) {
			ownerAllianceName = jsonObject.optString("owner_alliance_name");
		}
		if (jsonObject.has("owner_alliance_id")) {
			ownerAllianceId = jsonObject.optLong("owner_alliance_id");
		}
		if (jsonObject.has("development")) {
			development = jsonObject.optInt("development");
		}
		if (jsonObject.has("declare")) {
			declare = new DeclareWar(jsonObject.optJSONObject("declare"));
		}
		if (jsonObject.has("battle")) {
			battle = new Battle(jsonObject.optJSONObject("battle"));
		}
		
		typeInfo = GameDatabase.getInstance().getCapitalInfo(type);
	}

	/**
	 * Returns the x field, not origin.
	 */
	public int getOriginX() {
		return x;
	}

	public int getOriginY() {
		return y;
	}

	public int getCitiesCount() {
		return citiesCount;
	}

	public CapitalStage getStage() {
		return stage;
	}

	public int getDuration() {
		return duration;
	}

	public String getOwnerAllianceName() {
		return ownerAllianceName;
	}

	public long getOwnerAllianceId() {
		return ownerAllianceId;
	}

	public int getDevelopment() {
		return development;
	}

	public DeclareWar getDeclare() {
		return declare;
	}

	public Battle getBattle() {
		return battle;
	}

	public CityStats getTypeInfo() {
		return typeInfo;
	}

}
