/*
 * Parses one purchase record from billing JSON into public fields.
 */
package com.minelor.kings_empire.google;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseInfo {
    public int itemCount;
    public String notificationId;
    public String orderId;
    public PurchaseState purchaseState;
    public String developerPayload;
    public String productId;
    public long purchaseTime;

    public PurchaseInfo(JSONObject content) {
        // Set before parsing so both stay non-null even if a required key is missing; onListAt
        // calls equals on developerPayload.
        this.orderId = "";
        this.developerPayload = "";
        try {
            // purchaseState, productId and purchaseTime are required. A missing one throws, the
            // catch ends parsing, and every later field keeps its default, such as a null
            // notificationId and an itemCount of 0.
            this.purchaseState = PurchaseState.fromIndex(content.getInt("purchaseState"));
            this.productId = content.getString("productId");
            this.purchaseTime = content.getLong("purchaseTime");
            this.orderId = content.optString("orderId", "");
            this.notificationId = content.optString("notificationId", null);
            this.developerPayload = content.optString("developerPayload", "");
            this.itemCount = content.optInt("item_count", 0);
        } catch (JSONException e) {
        }
    }
}
