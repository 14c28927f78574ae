/*
 * Skill categories as flags. Every flag except unknown (0) is a distinct power of two, so several
 * can share one int bit mask.
 */
package com.minelor.kings_empire.b.constant;

public enum SkillCategory {

	unknown(0), building(1), skill(2), train(4), item(8), protection(16), attack(
			32), tower(64), revive(128);

	private SkillCategory(int flag) {
		this.flag = flag;
	}

	private int flag = -1;

	public final int getFlag() {
		return flag;
	}
}
