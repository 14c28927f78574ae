/*
 * Holds one tower skill entry, read from the name and value fields of a JSON object.
 */
package com.minelor.kings_empire.city;

import org.json.JSONObject;

/**
 * 塔的技能详情
 */
public final class Skill {
    public String name;
    public double value;

    public Skill(final JSONObject obj) {
        super();
        this.name = obj.optString("name");
        this.value = obj.optDouble("value");
    }
}
