package com.minelor.kings_empire.c.building;

/**
 * One row of the buildinginfo table: where a building type stands on the city map. Filled by
 * GameDatabase.loadBuildingInfo and attached to each Building as its template by type id.
 */
public final class BuildingInfo {
	public String key;
	/** The string resource name of the building's title. */
	public String nameKey;
	public int typeId;
	public int x;
	public int y;
	public int framePositionX;
	public int framePositionY;
	public int labelPositionX;
	public int labelPositionY;
}
