/*
 * Building kinds, each with an integer value. getValue reads the value, and fromValue maps a value
 * back to its constant, returning null when no case matches.
 */
package com.minelor.kings_empire.b.constant;

public enum BuildingType {
	CASTLE(0), DWELLING(1), MARKET(2), EMBASSY(3), CHURCH(4), WAREHOUSE(5), LUMBERMILL(
			6), QUARRY(7), IRONMINE(8), FARM(9), ACADEMY(10), BARRACKS(11), KNIGHT_COLLEGE(
			12), CITY_WALLS(13), RALLY_POINT(14), WISHING_WELL(15), CityWallsRepair(
			20), Territory(30), Overview(31);

	private BuildingType(int value) {
		this.value = value;
	}

	/**
	 * Values are not contiguous: they run from 0 to 15, then jump to 20, 30 and 31. Use this
	 * value, not ordinal(), whenever a number is needed.
	 */
	public final int getValue() {
		return value;
	}

	/**
	 * The cases cover 0 to 15 and 20. Any other value, including 30 and 31, returns null. For
	 * example, fromValue(20) gives CityWallsRepair and fromValue(16) gives null.
	 */
	public static BuildingType fromValue(int value) {
		BuildingType buildingType = null;
		switch (value) {
		case 0:
			buildingType = CASTLE;
			break;
		case 1:
			buildingType = DWELLING;
			break;
		case 2:
			buildingType = MARKET;
			break;
		case 3:
			buildingType = EMBASSY;
			break;
		case 4:
			buildingType = CHURCH;
			break;
		case 5:
			buildingType = WAREHOUSE;
			break;
		case 6:
			buildingType = LUMBERMILL;
			break;
		case 7:
			buildingType = QUARRY;
			break;
		case 8:
			buildingType = IRONMINE;
			break;
		case 9:
			buildingType = FARM;
			break;
		case 10:
			buildingType = ACADEMY;
			break;
		case 11:
			buildingType = BARRACKS;
			break;
		case 12:
			buildingType = KNIGHT_COLLEGE;
			break;
		case 13:
			buildingType = CITY_WALLS;
			break;
		case 14:
			buildingType = RALLY_POINT;
			break;
		case 15:
			buildingType = WISHING_WELL;
			break;
		case 20:
			buildingType = CityWallsRepair;
			break;
		default:
			break;
		}
		return buildingType;
	}

	private int value = -1;
}
