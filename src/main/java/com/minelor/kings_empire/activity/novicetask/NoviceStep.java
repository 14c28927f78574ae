/*
 * Holds one task condition parsed from JSON, its content text and finished flag; onTask reads
 * finished to decide whether all conditions are done.
 */
package com.minelor.kings_empire.activity.novicetask;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoviceStep {
	String content;
	boolean finished;

	public NoviceStep() {
	}

	public NoviceStep(final JSONObject jsonObject) {
		// If a key is missing or of the wrong type, parsing stops there and the later fields keep
		// their defaults of null and false.
		try {
			this.content =jsonObject.getString("content");
			this.finished =jsonObject.getBoolean("is_finished");
		} catch (JSONException ex) {
			// ignore
		}
	}
}
