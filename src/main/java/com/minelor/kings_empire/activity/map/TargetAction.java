/*
 * Actions the target panel's bind and click handling switch on.
 */
package com.minelor.kings_empire.activity.map;

public enum TargetAction {
	Attack,
	scout,
	occupy,
	dispatch,
	transport,
	reinforce,
	RinforceCapital,
	HealSoldier,
}
