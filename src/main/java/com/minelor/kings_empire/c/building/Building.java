/*
 * Models one city building, loaded from JSON on top of City's fields. loadFromJson resolves type,
 * template, cost, timer, skills, soldiers, level and resource stock in that order, and it looks up
 * skills and soldiers by id in catalog. setDuration and the level step mark the object pending
 * only when a value changes, and they dispatch an event named after the template key so listeners
 * can follow each building separately.
 */
package com.minelor.kings_empire.c.building;

import android.graphics.drawable.Drawable;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.model.event.Task;
import com.minelor.kings_empire.model.train.Skill;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Building extends City {
	
	public BuildingType buildingType;
	public com.minelor.kings_empire.c.building.BuildingInfo template;
	public CityResources resourceBonus;
	public int level;
	public int maxLevel;
	public String description;
	public long duration;
	public ArrayList skills;
	public ArrayList soldiers;
	public CityInfo catalog;
	public BuildingInfo consume;
	public Task task;
	public ResourceStock resource;
	public int property;
	
	/**
	 * Joins the field name and the template key, so "level" with key "k1" gives "level_k1";
	 * template must already be set.
	 */
	private String buildKey(String keyName) {
		return String.format("%s_%s", keyName, this.template.key);
	}
	
	public String getLocalizedName() {
		return AppUtils.getStringByName(this.template.nameKey);
	}
	
	public String getImagePath() {
		return String.format("building_%s0.png", this.template.key);
	}

	public Drawable getDrawable() {
		return AppUtils.getDrawableByName(String.format("building_%s0", this.template.key));
	}

	
	public String getLocalizedDescription() {
		return AppUtils.getStringByName(String.format("desc_%s", template.key));
	}
	
	/**
	 * Dispatches on every call even when the value is unchanged; a zero duration also drops the
	 * current task.
	 */
	public void setDuration(long duration) {
		if (this.duration != duration) {
			this.markPending();
		}
		this.duration = duration;
		this.dispatch(buildKey("duration"));
		
		if (this.duration == 0) {
			this.task = null;
		}
	}
	
	@Override
	public void loadFromJson(JSONObject jsonObject) {
		if (null == jsonObject) {
			return;
		}
		super.loadFromJson(jsonObject);
		this.buildingType = BuildingType.fromValue(jsonObject.optInt("building_type"));
		this.cityType = this.buildingType.getValue();
		// attachTemplate is asked only while template is still null, so later loads keep the first
		// template.
		if (null == this.template) {
			SessionState.getInstance().attachTemplate(this);
		}
		this.description = jsonObject.optString("description");
		// The cost object is reused after the first load, so references held elsewhere see the new
		// values.
		if (null == consume)
		{
			consume = new BuildingInfo(jsonObject.optJSONObject("consume"));
		}
		else
		{
			consume.loadFromJson(jsonObject.optJSONObject("consume"));
		}
		this.setDuration(jsonObject.optLong("duration"));
		JSONArray skillList = jsonObject.optJSONArray("skills");
		// The list is rebuilt only when the key is present, so otherwise the previous skills stay.
		// Ids with no match in catalog are dropped, so [3, 9] with only 3 known gives one skill.
		if (null != skillList)
		{
			this.skills = null;
			this.skills = new ArrayList();
			for (int i = 0; i < skillList.length(); ++i) {
				try {
					int id = (Integer) skillList.get(i); 
					Skill skill = this.catalog.findSkill(id);
					if (null != skill)
						this.skills.add(skill);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		JSONArray soldiersList = jsonObject.optJSONArray("soldiers");
		// Follows the same rule as skills, using findSoldier.
		if (null != soldiersList)
		{
			this.soldiers = null;
			this.soldiers = new ArrayList();
			for (int i = 0; i < soldiersList.length(); ++i) {
				try {
					int id = (Integer) soldiersList.get(i); 
					SoldierInfo soldier = this.catalog.findSoldier(id);
					if (null != soldier)
						this.soldiers.add(soldier);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		this.maxLevel = jsonObject.optInt("max_level");
		int nLevel = jsonObject.optInt("level");
		// As in setDuration, pending is marked only on a change, while the level event is sent on
		// every load.
		if (level != nLevel) {
			this.markPending();
		}
		level = nLevel;
		this.dispatch(buildKey("level"));
		
		// Resource-producing buildings point at their matching stock
		switch (buildingType) {
		case LUMBERMILL:
			resource = resourceBonus.woodStock;
			break;
		case QUARRY:
			resource = resourceBonus.stoneStock;
			break;
		case IRONMINE:
			resource = resourceBonus.ironStock;
			break;
		case FARM:
			resource = resourceBonus.foodStock;
			break;
		}
		this.property = jsonObject.optInt("property");
	}
}
