/*
 * Models a resource village parsed from JSON: its resource type, level, map position, owning city,
 * stored capacity, hourly increase and stationed soldiers. loadFromJson overwrites every scalar
 * field on each call, so missing keys become 0 or empty. It also stamps lastUpdate in seconds next
 * to the capacity snapshot kept in initialCapacity. setCurrentCapacity is the path that notifies
 * on later capacity changes, and getName turns the resource type into a localized building name.
 */
package com.minelor.kings_empire.city;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资源村庄
 */
public final class Village extends City {
    /**
     * 城市名称
     */
    public String cityName2;
    public List soldiers;
    /**
     * 城市id
     */
    public int cityId2;
    public int initialCapacity;
    public int currentCapacity;
    public int increasePerHour;
    public int totalCapacity;
    /**
     * 上次更新时间(秒)
     */
    public long lastUpdate;
    /**
     * 资源类型
     */
    public VillageType type;
    /**
     * 等级
     */
    public int level;
    public int x;
    public int y;

    public Village(final JSONObject obj) {
        super();
        if (obj != null) {
            this.loadFromJson(obj);
        }
    }

    /**
     * 返回资源类型对应的建筑名称
     * @return 建筑名称,未知类型返回null
     */
    public final String getName() {
        // Each type maps to a localized building name through AppUtils.currentActivity, which must
        // be set; a null type, which comes from an unknown resource code, falls through to the
        // final return.
        if (VillageType.HRVillageTypeWood == this.type) {
            return AppUtils.currentActivity.getString(R.string.sawmill);
        }
        if (VillageType.HRVillageTypeIron == this.type) {
            return AppUtils.currentActivity.getString(R.string.foundry);
        }
        if (VillageType.HRVillageTypeStone == this.type) {
            return AppUtils.currentActivity.getString(R.string.stonemason);
        }
        if (VillageType.HRVillageTypeFood == this.type) {
            return AppUtils.currentActivity.getString(R.string.mill);
        }
        return null;
    }

    /**
     * 设置当前容量
     */
    public final void setCurrentCapacity(final int newVal) {
        // Only a real change marks pending, but "village_count_changed" fires on every call.
        if (this.currentCapacity != newVal) {
            this.markPending();
        }
        this.currentCapacity = newVal;
        this.dispatch("village_count_changed");
    }

    /**
     * 从json加载数据
     */
    @Override
    public final void loadFromJson(final JSONObject jsonObj) {
        if (jsonObj != null) {
            super.loadFromJson(jsonObj);
            // Stored in seconds, unlike Tower.loadTime and Wall.lastUpdate, which are in
            // milliseconds.
            this.lastUpdate = System.currentTimeMillis() / 1000L;
            this.level = jsonObj.optInt("level");
            // Codes outside 0 to 3 give null here; for example, resource_type 7 leaves type null.
            this.type = VillageType.fromCode(jsonObj.optInt("resource_type"));
            this.x = jsonObj.optInt("x");
            this.y = jsonObj.optInt("y");
            this.cityName2 = jsonObj.optString("city_name");
            this.cityId2 = jsonObj.optInt("city_id");
            this.currentCapacity = jsonObj.optInt("current_capacity");
            // Snapshot of the capacity at load time; later setCurrentCapacity calls change only
            // currentCapacity.
            this.initialCapacity = this.currentCapacity;
            this.totalCapacity = jsonObj.optInt("total_capacity");
            this.increasePerHour = jsonObj.optInt("increase_per_hour");
            final JSONArray jsonArr = jsonObj.optJSONArray("soldiers");
            // Soldiers are rebuilt only when the key holds an array, and otherwise the previous
            // list is kept. Every element, even one that is not an object, is wrapped in a
            // SoldierInfo.
            if (jsonArr != null) {
                this.soldiers = null;
                this.soldiers = new ArrayList();
                for (int i = 0; i < jsonArr.length(); ++i) {
                    final SoldierInfo sj = new SoldierInfo(jsonArr.optJSONObject(i));
                    this.soldiers.add(sj);
                }

            }
        }
    }
}
