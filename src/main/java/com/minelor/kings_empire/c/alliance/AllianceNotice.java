/*
 * Builds one alliance notice from JSON; a null object leaves every field unset.
 */
package com.minelor.kings_empire.c.alliance;

import java.util.Date;

import org.json.JSONObject;

public final class AllianceNotice {
	public Date createdAt;
	public long id;
	public String content;
	
	public AllianceNotice(JSONObject json) {
		if (null == json) {
			return;
		}
		
		id = json.optLong("id");
		content = json.optString("content");
		long second = json.optLong("created_at");
		// Seconds times 1000 gives Date's milliseconds, so 90 becomes 90000.
		createdAt = new Date(second * 1000);
	}
}
