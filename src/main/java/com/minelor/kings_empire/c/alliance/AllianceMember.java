/*
 * Reads one member's username, id and score from JSON; a null object leaves them null, 0 and 0.
 */
package com.minelor.kings_empire.c.alliance;

import org.json.JSONObject;

public final class AllianceMember {
	public String username;
	public int id;
	public int score;
	
	public AllianceMember(JSONObject json) {
		if (null == json) {
			return;
		}
		
		username = json.optString("username");
		id = json.optInt("id");
		score = json.optInt("score");
	}
}
