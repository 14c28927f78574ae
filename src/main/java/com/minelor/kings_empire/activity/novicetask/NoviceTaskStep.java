/*
 * Parses one novice task step from JSON: its number, title, summary, effect, optional image URL,
 * last-step flag, building types to click, optional rewards, NoviceStep conditions and tip
 * strings. The three lists are created before parsing, so a missing "click_building_type" leaves
 * an empty list, while missing rewards leave the rewards field null.
 */
package com.minelor.kings_empire.activity.novicetask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.minelor.kings_empire.b.constant.BuildingType;

public final class NoviceTaskStep {
    public NoviceTaskStep(final JSONObject json) {
        this.clickBuildingTypes = new ArrayList<BuildingType>();
        this.conditions = new ArrayList<NoviceStep>();
        this.tips = new ArrayList<String>();
        // optInt gives 0 for a missing step, and optString gives a non-null default for a missing
        // text key.
        this.step = json.optInt("step");
        this.title = json.optString("title");
        this.summary = json.optString("summary");
        this.effect = json.optString("effect");
        if (json.has("image_url")) {
            this.imageUrl = json.optString("image_url");
        }
        this.isLast = json.optBoolean("is_last");
        if (json.has("click_building_type")) {
            final JSONArray clickArray = json.optJSONArray("click_building_type");
            for (int i = 0; i < clickArray.length(); ++i) {
                // Each int in the array becomes one BuildingType through BuildingType.fromValue,
                // and array order is kept.
                final BuildingType type = BuildingType.fromValue(clickArray.optInt(i));
                this.clickBuildingTypes.add(type);
            }
        }
        final JSONObject rewardsJson = json.optJSONObject("rewards");
        if (rewardsJson != null) {
            this.rewards = new NoviceTaskRewards(rewardsJson);
        }
        // Unlike the optional keys above, "conditions" and "tips" are read without a has() check,
        // so both arrays must be present.
        final JSONArray conditionArray = json.optJSONArray("conditions");
        for (int j = 0; j < conditionArray.length(); ++j) {
            final JSONObject conditionJson = conditionArray.optJSONObject(j);
            final NoviceStep step = new NoviceStep(conditionJson);
            this.conditions.add(step);
        }
        final JSONArray tipArray = json.optJSONArray("tips");
        for (int k = 0; k < tipArray.length(); ++k) {
            this.tips.add(tipArray.optString(k));
        }
    }
    
    String effect;
    ArrayList clickBuildingTypes;
    NoviceTaskRewards rewards;
    ArrayList conditions;
    ArrayList tips;
    private String imageUrl;
    boolean isLast;
    int step;
    String summary;
    String title;

}
