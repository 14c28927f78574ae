/*
 * Represents a timed city event loaded from JSON, with a countdown in seconds. loadFromJson sets
 * the duration and stamps lastTick. Each resetPending call then subtracts the seconds elapsed
 * since the previous tick, dispatches an event keyed by city type and event flag, and copies the
 * remaining time into the linked object. attach creates that link for a building, skill or soldier
 * and stores this task on the target, so each side refers to the other.
 */
package com.minelor.kings_empire.model.event;

import com.minelor.kings_empire.b.constant.ActionType;
import com.minelor.kings_empire.b.constant.SkillCategory;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.city.Tower;
import com.minelor.kings_empire.model.train.Skill;
import com.minelor.kings_empire.model.train.SoldierInfo;

import org.json.JSONObject;

/**
 * 城市事件
 */
public final class Task extends City {
    public SkillCategory eventType;
    /**
     * 任务持续时间,单位秒
     */
    public long duration;
    /**
     * 描述
     */
    public String desc;
    /**
     * 任务结束描述
     */
    public String finishDesc;
    public String imageUrl;
    public City linked;
    public ActionType mission;
    /**
     * 塔类型
     */
    public int towerType;
    /**
     * 是否可取消
     */
    public boolean canCancel;
    /**
     * 是否可加速
     */
    public boolean canSpeed;
    private long lastTick;
    public long timestamp;

    public Task(final JSONObject obj) {
        super(obj);
        if (obj != null) {
            this.loadFromJson(obj);
        }
    }

    /**
     * 按流逝的时间更新任务持续时间,并同步到关联对象
     */
    public final void resetPending() {
        // A task whose duration is already 0 is left as it is, and no further events are
        // dispatched for it.
        if (this.duration > 0L) {
            final long nowTick = System.currentTimeMillis() / 1000L;
            // Elapsed time is measured from lastTick, so calls can come at uneven intervals. For
            // example, duration 100 and a 30-second gap leave 70, while a 150-second gap clamps to
            // 0 instead of going negative.
            final long deltaTick = nowTick - this.lastTick;
            this.lastTick = nowTick;
            this.duration = Math.max(this.duration - deltaTick, 0L);
            this.markPending();
            // The key format is event_duration_<cityType>_<flag>; for example, type 2 and flag 4
            // give "event_duration_2_4".
            this.dispatch(String.format("%s_%d_%d", "event_duration", this.cityType,
                    this.eventType.getFlag()));
            // Mirrors the remaining time to the linked object. Linked types other than these four
            // are not updated.
            if (this.linked != null) {
                // Only the first matching type is updated, and a Tower receives the duration
                // narrowed to int.
                if (this.linked instanceof Building) {
                    ((Building) this.linked).setDuration(this.duration);
                } else if (this.linked instanceof Skill) {
                    ((Skill) this.linked).setDuration(this.duration);
                } else if(this.linked instanceof SoldierInfo){
                    ((SoldierInfo) this.linked).setDuration(this.duration);
                } else if (this.linked instanceof Tower) {
                    ((Tower) this.linked).setDuration((int) this.duration);
                }
            }
        }
    }

    /**
     * 将任务关联到建筑、技能或士兵
     */
    public final void attach(final City city) {
        // Only Building, Skill and SoldierInfo are handled; any other City, including a Tower,
        // leaves the link unchanged.
        if (city instanceof Building) {
            final Building building = (Building) city;
            // If this task is already on the building, the building is first cleared and set to 0,
            // so it briefly gets duration 0 before the current duration is set again.
            if (building.task == this) {
                building.task = null;
                building.setDuration(0L);
            }
            this.linked = null;
            this.linked = building;
            building.task = this;
            // Copying the duration at once keeps the target in step before the first resetPending
            // tick.
            building.setDuration(this.duration);
        } else if (city instanceof Skill) {
            final Skill skill = (Skill) city;
            if (skill.buff == this) {
                skill.buff = null;
                skill.setDuration(0L);
            }
            this.linked = null;
            this.linked = skill;
            skill.buff = this;
            skill.setDuration(this.duration);
        } else if (city instanceof SoldierInfo){
            SoldierInfo soldierInfo = (SoldierInfo) city;
            if(soldierInfo.getBuff() == this){
                soldierInfo.setBuff(null);
                soldierInfo.setDuration(0L);
            }
            this.linked = null;
            this.linked = soldierInfo;
            soldierInfo.setBuff(this);
            soldierInfo.setDuration(this.duration);
        }
    }

    /**
     * 从json初始化数据
     */
    @Override
    public final void loadFromJson(final JSONObject jsonObj) {
        if (jsonObj != null) {
            super.loadFromJson(jsonObj);
            if (jsonObj.has("desc")) {
                this.desc = jsonObj.optString("desc");
            }
            if (jsonObj.has("finish_desc")) {
                this.finishDesc = jsonObj.optString("finish_desc");
            }
            if (jsonObj.has("duration")) {
                this.duration = jsonObj.optLong("duration");
            }
            // The tick baseline restarts on every load, even without a duration key, so time that
            // passed before the load is never subtracted.
            this.lastTick = System.currentTimeMillis() / 1000L;
            if (jsonObj.has("image_url")) {
                this.imageUrl = jsonObj.optString("image_url");
            }
            if (jsonObj.has("tower_type")) {
                this.towerType = jsonObj.optInt("tower_type");
            }
            if (jsonObj.has("mission")) {
                // Other keys keep their earlier values when missing, so a partial payload updates
                // only the fields it carries.
                this.mission = ActionType.fromValue(jsonObj.optInt("mission"));
            }
            if (jsonObj.has("can_speed")) {
                this.canSpeed = jsonObj.optBoolean("can_speed");
            }
            if (jsonObj.has("can_cancel")) {
                this.canCancel = jsonObj.optBoolean("can_cancel");
            }
        }
    }
}
