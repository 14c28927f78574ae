/*
 * Map tile kinds with values 0 to 7; fromValue maps a value back to its constant.
 */
package com.minelor.kings_empire.b.constant;

public enum TileType {
	Ground(0), Hill(1), City(2), Army(3), Village(4), Brother(5), Cross(6), Capital(
			7);

	private TileType(int value) {
		this.value = value;
	}

	/**
	 * Any value outside 0 to 7, such as -1 or 8, returns null, so callers must check the result.
	 */
	public static TileType fromValue(int value) {
		TileType tileType = null;
		switch (value) {
		case 0:
			tileType = Ground;
			break;
		case 1:
			tileType = Hill;
			break;
		case 2:
			tileType = City;
			break;
		case 3:
			tileType = Army;
			break;
		case 4:
			tileType = Village;
			break;
		case 5:
			tileType = Brother;
			break;
		case 6:
			tileType = Cross;
			break;
		case 7:
			tileType = Capital;
			break;
		default:
			break;
		}
		return tileType;
	}

	private int value = -1;
}
