/*
 * Holds a war declaration between two alliances, parsed once in the constructor: both sides' names
 * and ids, the declare and battle times, duration, cost and treaty lines. The treaty is kept both
 * as a list and as one joined string for display.
 */
package com.minelor.kings_empire.c.territory;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeclareWar implements Serializable {
	String attackerAllianceName;
	long attackerAllianceId;
	
	String defenderAllianceName;
	long defenderAllianceId;
	
	long declareTime;
	long battleTime;
	
	int duration;
	int cost;
	ArrayList treaty;
	String treatyText;
	
	public DeclareWar(JSONObject jsonObject) {
		if (null == jsonObject)
			return;
		parse(jsonObject);
	}
	
	private void parse(JSONObject json) {
		
		attackerAllianceName = json.optString("attacker_alliance_name");
		attackerAllianceId = json.optLong("attacker_alliance_id");
		defenderAllianceName = json.optString("defender_alliance_name");
		defenderAllianceId = json.optLong("defender_alliance_id");
		declareTime = json.optLong("declare_time");
		battleTime = json.optLong("battle_time");
		duration = json.optInt("duration");
		cost = json.optInt("cost");
		
		// Without a treaty array, both treaty and treatyText stay null. With one, the elements are
		// appended with no separator, so "A" and "B" give "AB", and an element that getString
		// rejects is logged and skipped.
		JSONArray jTransArrs = json.optJSONArray("treaty");
		if (null != jTransArrs) {
			treatyText = "";
			treaty = new ArrayList(); 
			for (int i = 0; i < jTransArrs.length(); ++i) {
				try {
					String text = jTransArrs.getString(i);
					treaty.add(text);
					treatyText += text;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String getAttackerAllianceName() {
		return attackerAllianceName;
	}

	public String getDefenderAllianceName() {
		return defenderAllianceName;
	}

	public long getDeclareTime() {
		return declareTime;
	}

	public long getBattleTime() {
		return battleTime;
	}

	public int getDuration() {
		return duration;
	}

	public int getCost() {
		return cost;
	}

	public String getTreatyText() {
		return treatyText;
	}
	
}
