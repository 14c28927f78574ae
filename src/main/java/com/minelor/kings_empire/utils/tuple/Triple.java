package com.minelor.kings_empire.utils.tuple;

/**
 * Generic tuple that binds three objects together.
 */
public final class Triple extends CellPosition {
	public final Object third;

	/** Creates a triple with the three provided objects. */
	public Triple(Object first, Object second, Object third) {
		super(first, second);
		this.third = third;
	}

	/** Returns a string in the format <tt>(a, b, c)</tt>. */
	@Override
	public final String toString() {
		// For example, new Triple(1, "x", null) prints "(1, x, null)".
		return "(" + first + ", " + second + ", " + third +")";
	}

}
