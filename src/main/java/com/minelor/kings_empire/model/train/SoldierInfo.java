/*
 * Models one soldier type: base stats, owned, dead and transport counts, and revive and training
 * data, filled from JSON that may hold only some keys. loadFromJson overwrites most fields only
 * when their key is present, so a partial update leaves the other stats alone. The add_* bonuses
 * are the exception: they reset to 0 when absent. The count, transport count and duration setters
 * mark the object pending through City when the value changes, and they dispatch a change event
 * every time. icon is transient, so Java serialization skips it.
 */
package com.minelor.kings_empire.model.train;

import android.graphics.drawable.Drawable;

import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.model.event.Task;

import java.io.Serializable;

import org.json.JSONObject;

public final class SoldierInfo extends City implements Serializable {
    private String key;
    private String imageUrl;
    private transient Drawable icon;
    private String desc;
    private long transportCount;
    private long count;
    private long deadCount;
    private long reviveGold;
    private int consumeFood; // consume_food
    private int speed;
    private float addAttack; // add_attack
    private int attack;
    private int canMove;

    private int defInfantry; // def_infantry
    private float addDefInfantry; // add_def_infantry

    private int defArtillery;
    private float addDefArtillery;

    private int defCavalry;
    private float addDefCavalry;

    private int defMagic;
    private float addDefMagic;
    private BuildingInfo consume;
    private long duration;
    private int level;
    private long reviveTime;
    private Task buff;

    public SoldierInfo() {
        super();
    }

    public SoldierInfo(JSONObject json) {
        super(json);
        if (json != null)
            loadFromJson(json);
    }

    private String withKey(String initialKey) {
        return String.format("%s_%s", initialKey, key);
    }

    /**
     * Returns ceil(2400 / speed); a speed of 7 gives ceil(342.86) = 343. A speed of 0 divides to
     * infinity, and the cast turns that into Integer.MAX_VALUE.
     */
    public final int resetPending() {
        return (int) Math.ceil(2400.0 / speed);
    }

    /**
     * Plain assignment: no pending mark and no event, unlike setCount.
     */
    public final void setReviveTime(long taskTime) {
        this.reviveTime = taskTime;
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public final void setConsume(BuildingInfo consumeInfo) {
        this.consume = consumeInfo;
    }

    public final void setBuff(Task task) {
        this.buff = task;
    }

    @Override
    public final void loadFromJson(JSONObject json) {
        if (json == null) return;
        super.loadFromJson(json);

        // key is replaced when the JSON has one, or set when none exists yet; in the second case
        // an absent key gives "".
        if (json.has("key") || key == null) key = json.optString("key");
        // count goes through setCount, so a change marks pending and fires the count event. The
        // fields below are assigned silently.
        if (json.has("count")) setCount(json.optLong("count"));
        if (json.has("dead_count")) deadCount = json.optLong("dead_count");
        if (json.has("revive_time")) reviveTime = json.optLong("revive_time");
        if (json.has("revive_gold")) reviveGold = json.optLong("revive_gold");
        if (json.has("consume_food")) consumeFood = json.optInt("consume_food");
        if (json.has("speed")) speed = json.optInt("speed");
        if (json.has("attack")) attack = json.optInt("attack");
        if (json.has("can_move")) canMove = json.optInt("can_move");
        if (json.has("def_artillery")) defArtillery = json.optInt("def_artillery");
        if (json.has("def_cavalry")) defCavalry = json.optInt("def_cavalry");
        if (json.has("def_magic")) defMagic = json.optInt("def_magic");
        if (json.has("def_infantry")) defInfantry = json.optInt("def_infantry");

        if (json.has("image_url")) {
            imageUrl = json.optString("image_url");
        }

        if (imageUrl != null) {
            imageUrl.length();
        }

        // The first load always creates consume, even from a null object. Later loads refresh it
        // only when the consume key is present.
        if (consume == null) {
            consume = new BuildingInfo(json.optJSONObject("consume"));
            consume.key = key;
        } else if (json.has("consume")) {
            consume.key = key;
            consume.loadFromJson(json.optJSONObject("consume"));
        }

        // Unlike the has() guarded fields, these default to 0. For example, a delta carrying only
        // count resets addAttack from 0.15 to 0.
        addAttack = (float) json.optDouble("add_attack", 0);
        addDefArtillery = (float) json.optDouble("add_def_artillery", 0);
        if (json.has("level")) level = json.optInt("level");
        addDefCavalry = (float) json.optDouble("add_def_cavalry", 0);
        addDefMagic = (float) json.optDouble("add_def_magic", 0);
        addDefInfantry = (float) json.optDouble("add_def_infantry", 0);
        if (json.has("desc")) desc = json.optString("desc");
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setDeadCount(long deadCount) {
        this.deadCount = deadCount;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setCount(long count) {
        // The event name includes the key, for example "soldier_count_archer", so listeners can
        // pick out one soldier type.
        if (this.count != count) markPending();
        this.count = count;
        dispatch(withKey("soldier_count"));
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final Drawable getIcon() {
        return icon;
    }

    public final void setTransportCount(long transportCount) {
        if (this.transportCount != transportCount) markPending();
        this.transportCount = transportCount;
        // Dispatches the bare name, without the key suffix used by the count and duration events.
        dispatch("soldier_transport_count");
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    public final void setReviveGold(long reviveGold) {
        this.reviveGold = reviveGold;
    }

    public final long getReviveTime() {
        return reviveTime;
    }

    /**
     * Dispatches before clearing the buff, so listeners that react to a zero duration still see
     * the old buff; Skill clears first.
     */
    public final void setDuration(long duration) {
        if (this.duration != duration) markPending();
        this.duration = duration;
        dispatch(withKey("soldier_duration"));
        if (this.duration == 0) buff = null;
    }

    public final long getDeadCount() {
        return deadCount;
    }

    public final long getCount() {
        return count;
    }

    public final int getAttack() {
        return attack;
    }

    public final int getCanMove() {
        return canMove;
    }

    public final int getConsumeFood() {
        return consumeFood;
    }

    public final float getAddAttack() {
        return addAttack;
    }

    public final float getAddDefArtillery() {
        return addDefArtillery;
    }

    public final float getAddDefCavalry() {
        return addDefCavalry;
    }

    public final float getAddDefInfantry() {
        return addDefInfantry;
    }

    public final float getAddDefMagic() {
        return addDefMagic;
    }

    public final int getSpeed() {
        return speed;
    }

    public final long getTransportCount() {
        return transportCount;
    }

    public final long getReviveGold() {
        return reviveGold;
    }

    public final int getDefArtillery() {
        return defArtillery;
    }

    public final int getDefCavalry() {
        return defCavalry;
    }

    public final int getDefMagic() {
        return defMagic;
    }

    public final int getDefInfantry() {
        return defInfantry;
    }

    public final long getDuration() {
        return duration;
    }

    public final BuildingInfo getConsume() {
        return consume;
    }

    public final Task getBuff() {
        return buff;
    }
}
