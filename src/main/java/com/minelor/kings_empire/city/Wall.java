/*
 * Holds the city wall's state from JSON and notifies listeners through its EventDispatcher base as
 * that state changes. parse merges each payload into the existing instance. Durability, max
 * durability and repair cost go through markPending and named events. Tower lists are updated in
 * place: init_towers entries are matched to existing towers by desc, and towers entries by id
 * against cityId. Unmatched entries become new Tower objects, and existing towers missing from the
 * payload stay in the list. repairTime is taken from the repair cost after each parse.
 */
package com.minelor.kings_empire.city;

import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.utils.events.EventDispatcher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城墙
 */
public final class Wall extends EventDispatcher {
    public BuildingInfo repairCost;
    public boolean autoFix;
    public int durability;
    public int repairTime;
    public int maxDurability;
    public ArrayList towers;
    public ArrayList initTowers;
    public long lastUpdate;
    /**
     * 最大位置数
     */
    private int positionMax;
    /**
     * 最小耐久度
     */
    private int minDurability;

    public Wall(final JSONObject obj) {
        super();
        if (obj != null) {
            this.parse(obj);
        }
    }

    public final void parse(final JSONObject jsonObj) {
        if (jsonObj != null) {
            // The repair cost is replaced only when the key is present, and "wall_consum" is then
            // dispatched.
            if (jsonObj.has("repair_cost")) {
                this.repairCost = null;
                final BuildingInfo newVal = new BuildingInfo(jsonObj.optJSONObject("repair_cost"));
                if (this.repairCost != newVal) {
                    this.markPending();
                }
                this.repairCost = newVal;
                this.dispatch("wall_consum");
            }
            // Unlike the repair cost, these fields fall back to false or 0 whenever their keys are
            // missing.
            this.autoFix = jsonObj.optBoolean("is_auto_fix");
            this.positionMax = jsonObj.optInt("position_max");
            this.minDurability = jsonObj.optInt("min_durability");
            // The current and max durability events fire on every parse, whether or not the values
            // changed.
            this.setDurability(jsonObj.optInt("durability"));
            final int newVal2 = jsonObj.optInt("max_durability");
            if (this.maxDurability != newVal2) {
                this.markPending();
            }
            this.maxDurability = newVal2;
            this.dispatch("wall_durability_max");
            if (jsonObj.has("init_towers")) {
                if (this.initTowers == null) {
                    this.initTowers = new ArrayList();
                }
                final JSONArray jsonArr = jsonObj.optJSONArray("init_towers");
                for (int i = 0; i < jsonArr.length(); ++i) {
                    final JSONObject jsonTowerObj = jsonArr.optJSONObject(i);
                    boolean update = false;
                    for (int k = 0; k < this.initTowers.size(); k++) {
                        // Every existing tower with the same desc is reloaded, not just the first
                        // match.
                        if (jsonTowerObj.optString("desc") != null && ((Tower) this.initTowers.get(k)).desc.equals(jsonTowerObj.optString("desc"))) {
                            ((Tower) this.initTowers.get(k)).loadFromJson(jsonTowerObj);
                            update = true;
                        }
                    }
                    if (!update) {
                        final Tower t = new Tower(jsonTowerObj);
                        this.initTowers.add(t);
                    }
                }
            }
            if (jsonObj.has("towers")) {
                if (this.towers == null) {
                    this.towers = new ArrayList();
                }
                final JSONArray jsonArr2 = jsonObj.optJSONArray("towers");
                for (int j = 0; j < jsonArr2.length(); ++j) {
                    final JSONObject jsonTowerObj = jsonArr2.optJSONObject(j);
                    boolean update = false;
                    for (int k = 0; k < this.towers.size(); k++) {
                        final Tower t = (Tower) this.towers.get(k);
                        // The JSON id is read as a long and compared with cityId; for example, id
                        // 5 reloads the tower whose cityId is 5, and no new tower is created for
                        // it.
                        if (jsonTowerObj.optLong("id") == t.cityId) {
                            t.loadFromJson(jsonTowerObj);
                            update = true;
                        }

                    }
                    if (!update) {
                        final Tower t = new Tower(jsonArr2.optJSONObject(j));
                        this.towers.add(t);
                    }
                }
                // The list event is sent once per parse that carries a towers key, after all
                // merges are done.
                this.markPending();
                this.dispatch("equipment_list");
            }
            this.lastUpdate = System.currentTimeMillis();
            // repairTime keeps its previous value when no repair cost has been parsed yet.
            if (this.repairCost != null) {
                this.repairTime = this.repairCost.getDuration();
            }
        }
    }

    /**
     * 设置城墙当前耐久度
     */
    public final void setDurability(final int newVal) {
        if (this.durability != newVal) {
            this.markPending();
        }
        this.durability = newVal;
        this.dispatch("wall_durability_current");
    }
}
