/*
 * A join state (not joined, applied, joined) with values 0 to 2; fromValue maps a value back to
 * its constant.
 */
package com.minelor.kings_empire.b.constant;

public enum JoinState {
	NotJoined(0), ApplyJoin(1), Joined(2);

	private JoinState(int value) {
		this.value = value;
	}

	/**
	 * Any value outside 0 to 2 returns null.
	 */
	public static JoinState fromValue(int value) {
		JoinState joinState = null;
		switch (value) {
		case 0:
			joinState = NotJoined;
			break;
		case 1:
			joinState = ApplyJoin;
			break;
		case 2:
			joinState = Joined;
			break;
		default:
			break;
		}
		return joinState;
	}

	private int value = -1;
}
