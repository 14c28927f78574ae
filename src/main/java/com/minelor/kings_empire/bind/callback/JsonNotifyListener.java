/*
 * Single onNotify callback with a JSONObject; implementable by a lambda expression.
 */
package com.minelor.kings_empire.bind.callback;

import org.json.JSONObject;

public interface JsonNotifyListener {
    void onNotify(JSONObject json);
}
