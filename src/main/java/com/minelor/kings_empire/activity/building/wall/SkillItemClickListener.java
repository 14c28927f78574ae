package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

/**
 * A click only resets the row background to transparent.
 */
final class SkillItemClickListener implements View.OnClickListener {

	SkillItemClickListener(EquipmentSkillItemView2 equipmentSkillItemView2) {
		this.owner = equipmentSkillItemView2;
	}

	final EquipmentSkillItemView2 owner;

	@Override
	public final void onClick(View view) {
		this.owner.setBackgroundColor(this.owner.getResources().getColor(android.R.color.transparent));
	}
}
