/*
 * Single callback onEvent taking a JSONObject, so a lambda can implement it.
 */
package com.minelor.kings_empire.bind.callback;

import org.json.JSONObject;

public interface JsonEventListener {
    void onEvent(JSONObject json);
}
