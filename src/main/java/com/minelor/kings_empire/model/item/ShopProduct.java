/*
 * Holds one purchasable product parsed from a server JSON object, with public fields read
 * directly. Missing keys fall back to the org.json defaults, except iapName, which stays null.
 */
package com.minelor.kings_empire.model.item;

import android.graphics.drawable.Drawable;

import com.minelor.kings_empire.utils.AppUtils;

import org.json.JSONObject;

public final class ShopProduct {
    public String name;
    public String productId;
    public String imageUrl;
    public Drawable icon;
    public int gemCount;
    public int gemCountAdd;
    public String normalPrice;
    public float discountPrice;
    public String discountDesc;
    public String desc;
    public float dou;
    public String middleTitle;
    public boolean showMiddleLine;
    public String iapName;
    public String title;

    public ShopProduct() {
    }

    public ShopProduct(JSONObject json) {
        if (json == null) return;
        if (json != null) {
            gemCount = json.optInt("gem_count");
            gemCountAdd = json.optInt("gem_count_add");
            productId = json.optString("product_id");
            imageUrl = json.optString("image_url");
            // optLong truncates before the value is widened to float, so a discount_price of 4.99
            // becomes 4.0.
            discountPrice = json.optLong("discount_price");
            normalPrice = json.optString("normal_price");
            name = json.optString("name");
            // title is filled from the name key, so it always equals name after parsing.
            title = json.optString("name");
            discountDesc = json.optString("discount_desc");
            desc = json.optString("desc");
            // Truncated the same way as discountPrice: 12.7 becomes 12.0.
            dou = json.optLong("m91dou");
            middleTitle = json.optString("middle_title");
            showMiddleLine = AppUtils.optBoolean(json,"show_middle_line");
            if (json.has("iap_name")) {
                iapName = json.optString("iap_name");
            }
        }
    }
}
