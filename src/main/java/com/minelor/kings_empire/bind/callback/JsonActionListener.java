package com.minelor.kings_empire.bind.callback;

import org.json.JSONObject;

/**
 * onJson receives a JSONObject; onError takes no arguments.
 */
public interface JsonActionListener {
    void onJson(JSONObject json);

    void onError();
}
