/*
 * Represents one world-map tile parsed from a server JSON object in the constructor, covering
 * position, type, ownership, protection and an optional territory. getTileImageName builds a local
 * image file name from the tile type plus its resource type or scale, but only when the tile has
 * no image URL. getOccupy exposes the low byte of the occupy value.
 */
package com.minelor.kings_empire.map;

import android.graphics.drawable.Drawable;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.c.territory.Territory;
import com.minelor.kings_empire.b.constant.TileType;
import com.minelor.kings_empire.utils.AppUtils;

import java.io.Serializable;

import org.json.JSONObject;

public final class MapTile implements Serializable {
	public int occupy;
	public int x, y;
	public int scale;
	public TileType mapType;

	public String name;

	public int resourceType;
	public int level;

	public boolean inProtection;
	public int action;
	public int majorCity;


	public String imageUrl;
	public String ownerUserName;
	public String ownerCityName;
	public String allianceName;

	public int recoveryTime;
	public Territory country;
	public Drawable icon;
	public long id;

	public int lastUpdateTime;

	public int getOccupy() {
		// Masks the value to the range 0 to 255, e.g. 0x1234 gives 0x34 (52) and -1 gives 255.
		return occupy & 0xFF;
	}

	public MapTile() {
	}

	public MapTile(JSONObject json) {
		if (json != null) {
			occupy = json.optInt("occupy");
			x = json.optInt("x");
			y = json.optInt("y");
			level = json.optInt("level");
			scale = json.optInt("scale");
			majorCity = json.optInt("major_city");
			inProtection = AppUtils.optBoolean(json, "in_protection");
			action = json.optInt("action");
			imageUrl = json.optString("image_url");
			name = json.optString("name");
			if (json.has("map_type"))
				mapType = TileType.fromValue(json.optInt("map_type"));
			if (json.has("resource_type"))
				resourceType = json.optInt("resource_type");
			// When both keys are present, sub_type is read second and wins over resource_type.
			if (json.has("sub_type"))
				resourceType = json.optInt("sub_type");
			ownerCityName = json.optString("owner_city_name");
			ownerUserName = json.optString("owner_user_name");
			// A missing alliance name falls back to the localized no_alliance string, which
			// requires AppUtils.currentActivity to be set.
			if (json.has("owner_alliance_name"))
				allianceName = json.optString("owner_alliance_name");
			else
				allianceName = AppUtils.currentActivity.getResources()
						.getString(R.string.no_alliance);

			if (json.has("recovery_time")) {
				recoveryTime = json.optInt("recovery_time");
			} else
				recoveryTime = 0;

			// Records the parse time in whole seconds since the epoch, stored as an int.
			lastUpdateTime = (int) (System.currentTimeMillis() / 1000);

			if (json.has("id")) {
				id = json.optLong("id");
			}
            // A territory is created only when "country" is present; otherwise country stays null.
            if (json.has("country")) {
                if (country == null) {
                    country = new Territory(json.optJSONObject("country"));
                } else {
                    country.parseFromJson(json.optJSONObject("country"));
                }
            }

		}
	}

	public String getTileImageName() {
		String tileImg = "";
		// Tiles with an image URL get no local image name
		if (imageUrl == null || imageUrl.length() <= 0) {
			// mapType is only set when map_type was present; a null mapType gives no local image
			// name.
			if (this.mapType != null)
			switch (this.mapType) {
			// Capital and Village use resourceType while City uses scale, e.g. a City tile with
			// scale 3 gives "tile_city3.png". Types not listed here leave the empty string.
			case Capital:
				tileImg = String.format("tile_capital%d.png", resourceType);
				break;
			case City:
				tileImg = String.format("tile_city%d.png", scale);
				break;
			case Village:
				tileImg = String.format("tile_village%d.png", resourceType);
				break;
			case Cross:
				tileImg = "tile_rebel_cross.png";
				break;
			case Brother:
				tileImg = "tile_rebel_brother.png";
				break;
			case Army:
				tileImg = "tile_rebel_army.png";
				break;
			}
		}
		return tileImg;

	}

}
