/*
 * Holds game-wide settings read from JSON: army cancel gems, resource gem and value settings, wish
 * gem limits, a cancel-training message and feature flags. On each loadFromJson call, most fields
 * whose keys are missing are reset to fixed defaults or to 0 and false, so an older value does not
 * survive a partial payload. cancelArmyGems is the exception and keeps its previous value.
 */
package com.minelor.kings_empire.settings;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.utils.AppUtils;

import org.json.JSONObject;

public final class GameConfig extends City {
    /**
     * 取消军队所需宝石
     */
    public int cancelArmyGems;
    /**
     * 资源宝石数,默认1
     */
    public int resourceGem;
    /**
     * 资源数值,默认5000
     */
    public int resourceValue;
    /**
     * 取消训练的提示
     */
    public String cancelTrainMessage;
    private int wishUseGemLimit;
    private int wishUseGemCount;
    private boolean wishUseGemAvailable;
    /**
     * 是否开放新浪微博
     */
    private boolean openSinaWeibo;
    private String blankText;// 读取空键

    public GameConfig(final JSONObject obj) {
        super();
        if (obj != null) {
            this.loadFromJson(obj);
        }
    }

    @Override
    public final void loadFromJson(final JSONObject jsonObj) {
        if (jsonObj != null) {
            super.loadFromJson(jsonObj);
            if (jsonObj.has("cancel_army_gems")) {
                this.cancelArmyGems = jsonObj.optInt("cancel_army_gems");
            }
            // A missing resource_gem or resource_value falls back to 1 or 5000, not 0.
            if (jsonObj.has("resource_gem")) {
                this.resourceGem = jsonObj.optInt("resource_gem");
            } else {
                this.resourceGem = 1;
            }
            if (jsonObj.has("resource_value")) {
                this.resourceValue = jsonObj.optInt("resource_value");
            } else {
                this.resourceValue = 5000;
            }
            // These read 0 when their keys are missing, and the flags below read false.
            this.wishUseGemLimit = jsonObj.optInt("wish_use_gem_limit");
            this.wishUseGemCount = jsonObj.optInt("wish_use_gem_count");
            this.blankText = jsonObj.optString("");
            // Without a message in the JSON, the localized confirmation string is used, which
            // requires AppUtils.currentActivity to be set at load time.
            if (jsonObj.has("cancelTrainString")) {
                this.cancelTrainMessage = jsonObj.optString("cancelTrainString");
            } else {
                this.cancelTrainMessage = AppUtils.currentActivity.getResources().getString(R.string.are_you_sure_cancel_training);
            }
            this.wishUseGemAvailable = jsonObj.optBoolean("wish_use_gem_available");
            this.openSinaWeibo = jsonObj.optBoolean("open_sinaweibo");
        }
    }
}
