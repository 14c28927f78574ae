/*
 * Holds one inventory or shop item parsed from a server JSON object; callers read its public
 * fields directly. The JSON constructor uses org.json opt getters, so a missing key becomes 0, an
 * empty string or false rather than throwing. Booleans go through AppUtils.optBoolean. cost,
 * category, stackLimit and icon are not set from JSON.
 */
package com.minelor.kings_empire.model.item;

import android.graphics.drawable.Drawable;

import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.utils.AppUtils;

import java.io.Serializable;

import org.json.JSONObject;

public final class Item implements Serializable {
    public int id;
    public String name;
    public String middleTitle;
    public boolean showMiddleLine;
    public int itemType;
    public String category;
    public String desc;

    public int stackLimit;
    public String imageUrl;
    public Drawable icon;
    public boolean usable = false;
    public boolean canUseMore;
    public String note;

    public long count;
    public boolean pinned;
    public long effectiveTime;
    public long fetchTime; // save Item fetched time
    public boolean isDiscounting;
    public int price;
    public int discountPrice;
    public double discount;
    public int buyByMode;
    public long downShelfTime;
    public int numberRemaining;
    public int numberTotal;
    public boolean passive;
    public String discountDesc;
    public BuildingInfo cost;
    public BuildingInfo consume;
    public BuildingInfo processCost;
    public int level;
    public boolean canMix;
    public String title;

    public Item() {
    }

    public Item(JSONObject json) {
        // A null object leaves every field at its default, the same as the no-argument
        // constructor.
        if (json == null) return;
        id = json.optInt("id");

        name = json.optString("name");
        itemType = json.optInt("item_type");
        desc = json.optString("desc");
        imageUrl = json.optString("image_url");
        usable = AppUtils.optBoolean(json, "usable");
        canUseMore = AppUtils.optBoolean(json, "can_use_more");
        note = json.optString("note");
        count = json.optLong("count");
        effectiveTime = json.optLong("effective_time");

        // Local parse time in whole seconds; 5,250 ms since the epoch becomes 5.
        fetchTime = System.currentTimeMillis() / 1000L;

        isDiscounting = AppUtils.optBoolean(json, "is_discounting");
        price = json.optInt("price");
        discountPrice = json.optInt("discount_price");
        discount = json.optDouble("discount");
        buyByMode = json.optInt("buy_by_mode");
        downShelfTime = json.optLong("down_shelf_time");
        numberRemaining = json.optInt("number_remaining");
        numberTotal = json.optInt("number_total");
        passive = AppUtils.optBoolean(json, "passive");
        discountDesc = json.optString("discount_desc");

        // consume and processCost stay null when their keys are absent. If a key is present but
        // not an object, optJSONObject gives null to BuildingInfo.
        if (json.has("consume")) {
            consume = new BuildingInfo(json.optJSONObject("consume"));
        }

        if (json.has("process_cost")) {
            processCost = new BuildingInfo(json.optJSONObject("process_cost"));
        }

        if (json.has("can_mix")) {
            canMix = AppUtils.optBoolean(json, "can_mix");
        } else {
            canMix = false;
        }

        // level is 1 only when the key is absent; an explicit 0, or a value that is not a number,
        // becomes 0.
        if (json.has("level")) {
            level = json.optInt("level");
        } else {
            level = 1;
        }

        pinned = false;
        title = json.optString("title");
        middleTitle = json.optString("middle_title");
        showMiddleLine = AppUtils.optBoolean(json, "show_middle_line");
    }
}
