/*
 * Serializable holder of one city type's stats; Territory gets one from GameDatabase by type. Only
 * name, count and limit can be read back, while strength, amount and tier have setters alone.
 */
package com.minelor.kings_empire.c.territory;

import java.io.Serializable;

public final class CityStats implements Serializable {
	private int strength;
	private int amount;
	private int count;
	private int limit;
	private String name;
	private int tier;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTier(int tier) {
		this.tier = tier;
	}

	public int getCount() {
		return count;
	}

	public void setStrength(int strength) {
		this.strength = strength;
	}

	public int getLimit() {
		return limit;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}
}
