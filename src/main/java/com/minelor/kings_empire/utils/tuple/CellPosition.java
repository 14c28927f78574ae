package com.minelor.kings_empire.utils.tuple;

import android.util.Pair;

/**
 * Two objects bound together, such as a map cell's row and column. Equal when both parts are equal,
 * so it can key a table.
 */
public class CellPosition extends Pair {
	public CellPosition(Object first, Object second) {
		super(first, second);
	}
}
