/*
 * onFinish receives a JSONObject; onCancel carries no arguments or reason.
 */
package com.minelor.kings_empire.bind.callback;

import org.json.JSONObject;

public interface JsonFinishListener {
    void onCancel();

    void onFinish(JSONObject json);
}
