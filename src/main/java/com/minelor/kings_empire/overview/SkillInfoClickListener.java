/*
 * Opens the header dialog for the skill captured at construction, using the row's context;
 * setEvents attaches one to the row icon when a skill event matches a city skill.
 */
package com.minelor.kings_empire.overview;

import android.view.View;

import com.minelor.kings_empire.activity.building.ItemHeaderDialog;
import com.minelor.kings_empire.model.train.Skill;

final class SkillInfoClickListener implements View.OnClickListener {
	final EventOverviewView owner;

	private final Skill skill;

	SkillInfoClickListener(EventOverviewView eventOverviewView, Skill skill2) {
		super();
		owner = eventOverviewView;
		skill = skill2;
	}

	@Override
	public final void onClick(View v) {

		ItemHeaderDialog.createFromSkill(skill ,owner.context).show();
		
	}
}
