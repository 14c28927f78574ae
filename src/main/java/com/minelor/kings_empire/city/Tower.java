/*
 * Models a wall tower as a City subclass that loadFromJson fills from JSON, and it can be called
 * again on the same instance to merge partial updates. Only keys present in the JSON overwrite
 * fields, except consume, which is rebuilt on every load. Level and duration changes call
 * markPending and then dispatch an event key suffixed with the tower's cityId, so each tower gets
 * its own event names. Wall creates and reloads these objects, and Task pushes its countdown into
 * them through setDuration.
 */
package com.minelor.kings_empire.city;

import android.graphics.drawable.Drawable;

import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.city2.BuildingInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Tower extends City {
    public int type;
    public boolean updated = false;
    private boolean open;
    public int level;
    public int duration;
    public String imageUrl;
    public String desc;
    public String openCondition;
    public int openConditionLevel;
    /**
     * 塔位置
     */
    private int position;
    public ArrayList skills;
    public Drawable icon;
    public long loadTime;
    public BuildingInfo consume;
    /**
     * 最大等级
     */
    private int maxLevel;

    public Tower(final JSONObject obj) {
        super(obj);
        if (obj != null) {
            this.loadFromJson(obj);
        }
    }

    /**
     * Builds a per-tower event key; for example, event "equipment_level" with cityId 12 gives
     * "equipment_level_12".
     */
    private String keyFor(final String event) {
        return String.format("%s_%d", event, this.cityId);
    }

    /**
     * markPending runs only when the value actually changes, but the duration event is dispatched
     * on every call, even when the value is unchanged.
     */
    public final void setDuration(final int newVal) {
        if (this.duration != newVal) {
            this.markPending();
        }
        this.duration = newVal;
        this.dispatch(this.keyFor("equipment_duration"));
    }

    @Override
    public final void loadFromJson(final JSONObject jsonObj) {
        if (jsonObj != null) {
            super.loadFromJson(jsonObj);
            this.updated = false;
            if (jsonObj.has("tower_type")) {
                this.type = jsonObj.optInt("tower_type");
            }
            if (jsonObj.has("is_open")) {
                this.open = jsonObj.optBoolean("is_open");
            }
            if (jsonObj.has("max_level")) {
                this.maxLevel = jsonObj.optInt("max_level");
            }
            if (jsonObj.has("image_url")) {
                this.imageUrl = jsonObj.optString("image_url");
            }
            if (jsonObj.has("desc")) {
                this.desc = jsonObj.optString("desc");
            }
            if (jsonObj.has("open_condition")) {
                this.openCondition = jsonObj.optString("open_condition");
            }
            if (jsonObj.has("open_condition_level")) {
                this.openConditionLevel = jsonObj.optInt("open_condition_level");
            }
            if (jsonObj.has("tower_position")) {
                this.position = jsonObj.optInt("tower_position");
            }
            if (jsonObj.has("level")) {
                // Level uses the same check, mark and dispatch steps as setDuration, whereas
                // duration below is assigned directly and sends no event.
                final int newVal = jsonObj.optInt("level");
                if (this.level != newVal) {
                    this.markPending();
                }
                this.level = newVal;
                this.dispatch(this.keyFor("equipment_level"));
            }
            if (jsonObj.has("duration")) {
                this.duration = jsonObj.optInt("duration");
            }
            if (jsonObj.has("detail_skills")) {
                // The skill list is replaced, not merged, whenever the key is present, and entries
                // that are not JSON objects are skipped.
                this.skills = new ArrayList();
                final JSONArray jsonArr = jsonObj.optJSONArray("detail_skills");
                for (int i = 0; i < jsonArr.length(); ++i) {
                    final JSONObject jsonSkillObj = jsonArr.optJSONObject(i);
                    if (jsonSkillObj != null) {
                        this.skills.add(new Skill(jsonSkillObj));
                    }
                }
            }
            // The previous consume object is always replaced, and it is built from null when the
            // "consume" key is missing.
            this.consume = new BuildingInfo(jsonObj.optJSONObject("consume"));
            // Wall-clock time of this load in milliseconds.
            this.loadTime = System.currentTimeMillis();
        }
    }
}
