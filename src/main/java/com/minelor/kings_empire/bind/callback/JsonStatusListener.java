/*
 * Single onStatus callback delivering a JSONObject; implementable with a lambda expression.
 */
package com.minelor.kings_empire.bind.callback;

import org.json.JSONObject;

public interface JsonStatusListener {
    void onStatus(JSONObject json);
}
