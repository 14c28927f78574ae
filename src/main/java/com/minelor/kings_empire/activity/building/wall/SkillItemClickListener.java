/*
 * On click, sets the owning multi-skill cell's background to the platform's transparent color.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

final class SkillItemClickListener implements View.OnClickListener {

	SkillItemClickListener(EquipmentSkillMultiItemView itemView) {
		this.owner = itemView;
	}

	final EquipmentSkillMultiItemView owner;

	@Override
	public final void onClick(View view) {
		this.owner.setBackgroundColor(this.owner.getResources().getColor(android.R.color.transparent));
	}
}
