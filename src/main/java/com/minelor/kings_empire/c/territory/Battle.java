/*
 * Holds one battle between two alliances: the name, id and power of each side, plus each side's
 * army as a list of SoldierInfo built from JSON arrays. The constructor parses once, and the
 * fields are package-visible and read through getters.
 */
package com.minelor.kings_empire.c.territory;

import com.minelor.kings_empire.model.train.SoldierInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Battle implements Serializable {
	String attackerAllianceName;
	long attackerAllianceId;
	long attackerAlliancePower;
	
	String defenderAllianceName;
	long defenderAllianceId;
	long defenderAlliancePower;
	
	ArrayList attackerArmy;
	ArrayList defenderArmy;
	
	/**
	 * A null object leaves both army lists null, so the army getters can return null. Otherwise
	 * parse always creates both lists, empty when the arrays are absent.
	 */
	public Battle(JSONObject jsonObject) {
		if (null == jsonObject)
			return;
		parse(jsonObject);
	}
	
	private void parse(JSONObject jsonObject) {
		// Missing keys give "" for the names and 0 for the ids and power.
		attackerAllianceName = jsonObject.optString("attacker_alliance_name");
		attackerAllianceId = jsonObject.optLong("attacker_alliance_id");
		attackerAlliancePower = jsonObject.optLong("attacker_alliance_power");

		defenderAllianceName = jsonObject.optString("defender_alliance_name");
		defenderAllianceId = jsonObject.optLong("defender_alliance_id");
		defenderAlliancePower = jsonObject.optLong("defender_alliance_power");
		
		attackerArmy = new ArrayList();
		defenderArmy = new ArrayList();
		
		JSONArray jArray = jsonObject.optJSONArray("attacker_alliance_army");
		if (null != jArray && jArray.length() > 0) {
			for (int i = 0; i < jArray.length(); ++i) {
				// Every element yields one SoldierInfo, so the list length always equals the array
				// length. An element that is not an object passes null to SoldierInfo.
				JSONObject json = jArray.optJSONObject(i);
				SoldierInfo soldier = new SoldierInfo(json);
				attackerArmy.add(soldier);
			}
		}

		jArray = jsonObject.optJSONArray("defender_alliance_army");
		if (null != jArray) {
			for (int i = 0; i < jArray.length(); ++i) {
				JSONObject json = jArray.optJSONObject(i);
				SoldierInfo soldier = new SoldierInfo(json);
				defenderArmy.add(soldier);
			}
		}
		
	}

	public String getAttackerAllianceName() {
		return attackerAllianceName;
	}

	public long getAttackerAllianceId() {
		return attackerAllianceId;
	}

	public long getAttackerAlliancePower() {
		return attackerAlliancePower;
	}

	public String getDefenderAllianceName() {
		return defenderAllianceName;
	}

	public long getDefenderAllianceId() {
		return defenderAllianceId;
	}

	public long getDefenderAlliancePower() {
		return defenderAlliancePower;
	}

	public ArrayList getAttackerArmy() {
		return attackerArmy;
	}

	public ArrayList getDefenderArmy() {
		return defenderArmy;
	}

}
