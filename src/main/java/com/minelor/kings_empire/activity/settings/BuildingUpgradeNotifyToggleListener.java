/*
 * Persists the building-upgrade notification switch: each change of checked state writes the new
 * value under building_upgrade_notify through AppUtils.saveBoolean, and does nothing else.
 */
package com.minelor.kings_empire.activity.settings;

import android.widget.CompoundButton;

import com.minelor.kings_empire.utils.AppUtils;

final class BuildingUpgradeNotifyToggleListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingOptionActivity activity;

	BuildingUpgradeNotifyToggleListener(SettingOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		AppUtils.saveBoolean("building_upgrade_notify", Boolean.valueOf(isChecked));
	}
}
