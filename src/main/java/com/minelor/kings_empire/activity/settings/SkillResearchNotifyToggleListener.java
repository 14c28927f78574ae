/*
 * Persists the skill research notification switch: each change of checked state writes the new
 * value under skill_research_notify through AppUtils.saveBoolean, and does nothing else.
 */
package com.minelor.kings_empire.activity.settings;

import android.widget.CompoundButton;

import com.minelor.kings_empire.utils.AppUtils;

final class SkillResearchNotifyToggleListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingOptionActivity activity;

	SkillResearchNotifyToggleListener(SettingOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		AppUtils.saveBoolean("skill_research_notify", Boolean.valueOf(isChecked));
	}
}
