/*
 * Single onReply callback receiving a JSONObject; a lambda can implement it.
 */
package com.minelor.kings_empire.bind.callback;

import org.json.JSONObject;

public interface JsonReplyListener {
    void onReply(JSONObject json);
}
