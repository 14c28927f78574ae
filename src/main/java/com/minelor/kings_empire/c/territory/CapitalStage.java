package com.minelor.kings_empire.c.territory;

/**
 * Stages of a capital, each tied to the integer read from JSON. fromValue maps 0 to 4 back to
 * constants and returns null for any other number, so callers must handle null.
 */
public enum CapitalStage {
	CapitalStageUnknown(0) // 未知	
	,CapitalStageProtect(1) // 保护期
	,CapitalStagePeace(2) // 和平
	,CapitalStageDeclare(3) // 宣战
	,CapitalStageBattle(4) // 战斗中
	;
	
	private int value = 0;
	CapitalStage(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
	public static CapitalStage fromValue(int value) {
		switch (value) {
		case 0:
			return CapitalStageUnknown;
		case 1:
			return CapitalStageProtect;
		case 2:
			return CapitalStagePeace;
		case 3:
			return CapitalStageDeclare;
		case 4:
			return CapitalStageBattle;
		default:
			return null;
		}
	}
}
