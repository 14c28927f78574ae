/*
 * Parses a rewards JSON object into city resources plus lists of SoldierInfo and Item, each built
 * in array order.
 */
package com.minelor.kings_empire.activity.novicetask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.model.train.SoldierInfo;

public final class NoviceTaskRewards
{
    public NoviceTaskRewards(final JSONObject json) {
        this.soldiers = new ArrayList();
        this.items = new ArrayList();
        // optJSONObject yields null when "resources" is absent, and that null goes to
        // CityResources as is.
        final JSONObject reourcesJson = json.optJSONObject("resources");
        this.resources = new CityResources(reourcesJson);
        final JSONArray soldierArray = json.optJSONArray("soldiers");
        // optJSONArray returns null when the key is absent, so this loop needs "soldiers" to be
        // present; the same holds for "items" below.
        for (int i = 0; i < soldierArray.length(); ++i) {
            final JSONObject soldierJson = soldierArray.optJSONObject(i);
            final SoldierInfo soldier = new SoldierInfo(soldierJson);
            this.soldiers.add(soldier);
        }
        final JSONArray itemArray = json.optJSONArray("items");
        for (int j = 0; j < itemArray.length(); ++j) {
            final JSONObject itemJson = itemArray.optJSONObject(j);
            final Item item = new Item(itemJson);
            this.items.add(item);
        }
    }
    
    /**
     * Package-private fields, filled only by the constructor.
     */
    ArrayList soldiers;
    CityResources resources;
    ArrayList items;
}
