/*
 * One method, onData, handing over a JSONObject; a lambda can implement it.
 */
package com.minelor.kings_empire.bind.callback;

import org.json.JSONObject;

public interface JsonDataListener {
    void onData(JSONObject json);
}
