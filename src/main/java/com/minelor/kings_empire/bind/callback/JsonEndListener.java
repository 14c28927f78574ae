/*
 * onResult receives a JSONObject; onEnd takes no arguments and returns nothing.
 */
package com.minelor.kings_empire.bind.callback;

import org.json.JSONObject;

public interface JsonEndListener {
    void onEnd();

    void onResult(JSONObject json);
}
