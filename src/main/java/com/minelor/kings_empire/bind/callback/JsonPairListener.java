/*
 * onResult passes a JSONArray with a JSONObject; onStart takes no arguments.
 */
package com.minelor.kings_empire.bind.callback;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonPairListener {
    void onResult(JSONArray array, JSONObject json);

    void onStart();
}
