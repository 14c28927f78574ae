/*
 * Kinds of action, each with a value from 1 to 6; fromValue turns a value back into its constant.
 */
package com.minelor.kings_empire.b.constant;

public enum ActionType {
	attack(1), returntype(2), give(3), spy(4), attack_npc(5), attack_village(6);

	private ActionType(int value) {
		this.value = value ;
	}

	/**
	 * Any value outside 1 to 6, such as 0 or 7, returns null, so callers must check the result.
	 */
	public static ActionType fromValue(int value) {
		ActionType actionType = null;
		switch (value) {
		case 1:
			actionType = attack;
			break;
		case 2:
			actionType = returntype;
			break;
		case 3:
			actionType = give;
			break;
		case 4:
			actionType = spy;
			break;
		case 5:
			actionType = attack_npc;
			break;
		case 6:
			actionType = attack_village;
			break;
		default:
			break;
		}
		return actionType;
	}

	private int value = -1;
}
