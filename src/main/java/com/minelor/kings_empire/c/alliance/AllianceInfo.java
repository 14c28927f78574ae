/*
 * Holds one alliance's figures, loaded from JSON on top of the fields City loads. Each field is
 * set only when its key is present, so a partial update leaves values from earlier loads
 * untouched.
 */
package com.minelor.kings_empire.c.alliance;

import com.minelor.kings_empire.b.constant.Rank;
import com.minelor.kings_empire.chat.City;

import java.io.Serializable;

import org.json.JSONObject;

public final class AllianceInfo extends City implements Serializable {
	public int applicationId;
	public int level;	
	public int rank;
	public int membershipId;
	public Rank membershipLevel;
	public int memberCount;
	public int maxMemberCount;
	public int nextLevelMaxMemberCount;
	public int score;
	public long gold;
	public long gems;
	public int quitCost;
	public String name;
	public int creatorId;
	public String creatorName;
	public String description;
	public String activity;
	
	/**
	 * Cleared at the end of each non-null load.
	 */
	public boolean pendingRefresh;
	
	public AllianceInfo(JSONObject jsonObject) {
		if (null != jsonObject) {
			loadFromJson(jsonObject);
		}
	}

	/**
	 * Does nothing on null. Otherwise it runs City's loader first and then the alliance keys, and
	 * it clears pendingRefresh even when none of the keys are present.
	 */
	@Override
	public void loadFromJson(JSONObject jo) {
		if (null != jo) {
			super.loadFromJson(jo);
			
			if (jo.has("alliance_application_id"))
				this.applicationId = jo.optInt("alliance_application_id");
			if (jo.has("level"))
				this.level = jo.optInt("level");
			if (jo.has("rank"))
				this.rank = jo.optInt("rank");
			if (jo.has("membership_id"))
				this.membershipId = jo.optInt("membership_id");
			// membership_level arrives as an integer and is mapped through Rank.fromValue, while
			// rank above stays a raw integer.
			if (jo.has("membership_level"))
				this.membershipLevel = Rank.fromValue(jo.optInt("membership_level"));
			if (jo.has("member_count"))
				this.memberCount = jo.optInt("member_count");
			if (jo.has("max_member_count"))
				this.maxMemberCount = jo.optInt("max_member_count");
			if (jo.has("next_level_max_member_count"))
				this.nextLevelMaxMemberCount = jo.optInt("next_level_max_member_count");
			if (jo.has("score"))
				this.score = jo.optInt("score");
			// gold and gems are read as long; the other counts are read as int.
			if (jo.has("gold"))
				this.gold = jo.optLong("gold");
			if (jo.has("gems"))
				this.gems = jo.optLong("gems");
			if (jo.has("quit_cost"))
				this.quitCost = jo.optInt("quit_cost");
			if (jo.has("name"))
				this.name = jo.optString("name");
			if (jo.has("creator_id"))
				this.creatorId = jo.optInt("creator_id");
			if (jo.has("creator_name"))
				this.creatorName = jo.optString("creator_name");
			if (jo.has("description"))
				this.description = jo.optString("description");
			if (jo.has("activity"))
				this.activity = jo.optString("activity");
			
			this.pendingRefresh = false;
		}
	}
}
