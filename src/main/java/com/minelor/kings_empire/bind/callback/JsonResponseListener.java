/*
 * One method, onResponse, taking a JSONObject; lambdas can implement this interface.
 */
package com.minelor.kings_empire.bind.callback;

import org.json.JSONObject;

public interface JsonResponseListener {
    void onResponse(JSONObject json);
}
