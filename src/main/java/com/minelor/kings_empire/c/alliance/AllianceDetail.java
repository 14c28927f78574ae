/*
 * Parses an alliance detail response into the alliance itself, the create and upgrade costs, the
 * join state and the treaty array. parse can run again on the same object, and nested objects
 * built earlier are refreshed in place through loadFromJson, so references held elsewhere see the
 * new values.
 */
package com.minelor.kings_empire.c.alliance;

import com.minelor.kings_empire.b.constant.JoinState;
import com.minelor.kings_empire.city2.BuildingInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AllianceDetail {
	public AllianceInfo alliance;
	public BuildingInfo createConsume;
	public BuildingInfo upgradeConsume;
	public JoinState state;
	public JSONArray allianceTreaty;
	
	public AllianceDetail(JSONObject json) {
		if (null == json) {
			return;
		}
		parse(json);
	}
	
	public void parse(JSONObject json)
	{
		if (null == json) return;
		if (null == alliance) {
			alliance = new AllianceInfo(json.optJSONObject("alliance"));
		}
		else {
			alliance.loadFromJson(json.optJSONObject("alliance"));
		}
		if (null == createConsume) {
			createConsume = new BuildingInfo(json.optJSONObject("create_consume"));
		}
		else {
			createConsume.loadFromJson(json.optJSONObject("create_consume"));
		}
		if (null == upgradeConsume) {
			upgradeConsume = new BuildingInfo(json.optJSONObject("upgrade_consume"));
		}
		else {
			upgradeConsume.loadFromJson(json.optJSONObject("upgrade_consume"));
		}
		// The treaty keeps its previous array when the key is absent, but state is reset on every
		// parse, since a missing "state" reads as 0.
		if (json.has("alliance_treaty")) {
			allianceTreaty = json.optJSONArray("alliance_treaty");
		}
		state = JoinState.fromValue(json.optInt("state"));
	}
}
