/*
 * Clicking a skill row sets that row's background to the platform's transparent color, clearing
 * any background color set earlier.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

final class EquipmentSkillClickListener implements View.OnClickListener {
	final EquipmentSkillItemView owner;

	EquipmentSkillClickListener(EquipmentSkillItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.setBackgroundColor(owner.getResources().getColor(android.R.color.transparent));
	}
}
