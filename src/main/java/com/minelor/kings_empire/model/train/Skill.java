/*
 * Models a trainable skill that is refreshed from JSON and extends City, using City's markPending
 * and dispatch. A change to level, the effective text or duration marks the object pending. Each
 * of these fields then dispatches an event named after the field and suffixed with the skill key,
 * whether or not its value changed. consume is created once and then reloaded in place.
 */
package com.minelor.kings_empire.model.train;

import android.graphics.drawable.Drawable;

import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.model.event.Task;

import org.json.JSONObject;

public final class Skill extends City {

    public String effective;
    public int level;
    private int maxLevel;
    public String key;
    public String description;
    public BuildingInfo consume;
    public long duration;
    private String currentScale;
    private String nextScale;
    private int needCastleLevel;
    public String imageUrl;
    public Drawable icon;

    public Task buff;

    // set functions
    public final void setDuration(long duration) {
        // Marks pending only on a real change, but dispatches every time. A duration of 0 drops
        // the buff before listeners hear of it.
        if (this.duration != duration) markPending();
        this.duration = duration;
        if (this.duration == 0) buff = null;
        dispatch(withKey("skill_duration"));
    }

    public Skill(JSONObject json) {
        if (json != null)
            loadFromJson(json);
    }

    /**
     * For example, "skill_level" with key "archery" gives "skill_level_archery"; a null key is
     * rendered as "null".
     */
    private String withKey(String initialKey) {
        return String.format("%s_%s", initialKey, key);
    }

    @Override
    public final void loadFromJson(JSONObject json) {
        if (json == null) return;
        super.loadFromJson(json);

        // key is assigned further down, so this event carries the key from the previous load, and
        // on the first load it ends in "_null".
        int newLevel = json.optInt("level");
        if (level != newLevel) markPending();
        level = newLevel;
        dispatch(withKey("skill_level"));

        maxLevel = json.optInt("max_level");
        key = json.optString("key");
        description = json.optString("description");

        String tempEffective = json.optString("effective");
        // While effective is still null, as on the first load, the new text is taken without
        // marking pending.
        if (this.effective != null && !this.effective.equals(tempEffective)) markPending();
        this.effective = tempEffective;
        dispatch(withKey("skill_effective"));

        if (json.has("image_url")) {
            imageUrl = json.optString("image_url");
        }

        if (json.has("duration")) {
            setDuration(json.optLong("duration"));
        }

        currentScale = json.optString("current_scale");
        nextScale = json.optString("next_scale");
        needCastleLevel = json.optInt("need_castle_level");

        // The first load creates consume, even when the consume key is absent. Later loads update
        // the same BuildingInfo in place, and key is copied into it each time.
        if (consume == null) {
            consume = new BuildingInfo(json.optJSONObject("consume"));
            consume.key = key;
        } else {
            consume.key = key;
            consume.loadFromJson(json.optJSONObject("consume"));
        }
    }
}
