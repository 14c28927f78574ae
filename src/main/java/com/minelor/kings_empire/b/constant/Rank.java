/*
 * Ranks with values 0 to 2; fromValue maps a value back to its rank and returns null for any other
 * value.
 */
package com.minelor.kings_empire.b.constant;

public enum Rank {
	General(0), Minister(1), Chief(2);

	private Rank(int value) {
		this.value = value;
	}

	public static Rank fromValue(int value) {
		Rank rank = null;
		switch (value) {
		case 0:
			rank = General;
			break;
		case 1:
			rank = Minister;
			break;
		case 2:
			rank = Chief;
			break;
		default:
			break;
		}
		return rank;
	}

	private int value = -1;
}
