/*
 * Reads an invitation's username, description, step, finished flag and invitation_ids from a
 * server JSON object, with opt calls turning missing keys into empty, zero or false values.
 */
package com.minelor.kings_empire.alliance;

import com.minelor.kings_empire.chat.City;

import org.json.JSONObject;

/**
 * Invitation information.
 */
public final class Invitation extends City {
	public String username;
	public String desc;
	public int step;
	public boolean finished;
	public long invitationIds;

	public Invitation(JSONObject response) {
		if (response != null)
			loadFromJson(response);
	}

	@Override
	public final void loadFromJson(JSONObject response) {
		this.username = response.optString("username");
		this.desc = response.optString("desc");
		this.step = response.optInt("step");
		this.finished = response.optBoolean("finished");
		this.invitationIds = response.optLong("invitation_ids");
	}
}
