/*
 * Models one alliance member read from a server JSON object, adding rank, scores, capital
 * position, online state and alliance totals on top of the city id, type and name that City
 * parses. Every key here is read with opt calls, so a missing key gives zero, false or an empty
 * string instead of throwing.
 */
package com.minelor.kings_empire.alliance;

import com.minelor.kings_empire.b.constant.Rank;
import com.minelor.kings_empire.chat.City;

import org.json.JSONObject;

public final class AllianceMember extends City {
	public String username;
	public int membershipId;
	public Rank position;
	private int userId;
	private int level;
	public int rank;
	private String title;
	public int score;
	public String allianceName;
	public int battleScore;
	public int battleRank;
	public int capitalX;
	public int capitalY;
	public int capitalId;
	public boolean online;
	private int donateScore;
	public int memberCount;
	public int maxMemberCount;
	public int gold;
	public int gems;
	private boolean needsRefresh;

	public AllianceMember(JSONObject response) {
		// A null response leaves every field at its default and skips the Rank lookup.
		if (response != null) {
			loadFromJson(response);
		}
	}

	@Override
	public final void loadFromJson(JSONObject response) {
		if (response != null) {
			// City's fields are read first so the member keys below are layered over them.
			super.loadFromJson(response);

			// Only username is guarded by has, so a missing key keeps the earlier value instead of
			// overwriting it with an empty string.
			if (response.has("username")) {
				this.username = response.optString("username");
			}
			// A missing position reads as 0 before it is handed to Rank.fromValue.
			this.position = Rank.fromValue(response.optInt("position"));
			this.userId = response.optInt("user_id");
			this.level = response.optInt("level");
			this.rank = response.optInt("rank");
			this.title = response.optString("title");
			this.score = response.optInt("score");
			this.allianceName = response.optString("alliance_name");
			this.battleScore = response.optInt("battle_score");
			this.battleRank = response.optInt("battle_rank");
			this.capitalX = response.optInt("capital_x");
			this.capitalY = response.optInt("capital_y");
			this.capitalId = response.optInt("capital_id");
			this.online = response.optBoolean("on_line");
			this.donateScore = response.optInt("donate_score");
			this.gold = response.optInt("gold");
			this.gems = response.optInt("gems");
			this.membershipId = response.optInt("membership_id");
			this.memberCount = response.optInt("member_count");
			this.maxMemberCount = response.optInt("max_member_count");
			// Cleared after every load that had a non-null response.
			this.needsRefresh = false;
		}
	}
}
