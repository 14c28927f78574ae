/*
 * Item filter flags whose values 1, 2, 4 and 8 are distinct powers of two, so several fit in one
 * int.
 */
package com.minelor.kings_empire.activity.items;

public enum ItemFilter {

	HRItemFilterPassive(1),HRItemFilterRoleInPlayer(2),HRItemFilterRoleInRebel(4),HRItemFilterRoleInVillage(8);
	
	int value;
	
	ItemFilter(int value){
		this.value = value;
	}

	public final int getValue() {
		return value;
	}
	
}
