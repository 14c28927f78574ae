/*
 * Persists the military training notification switch: each change of checked state writes the new
 * value under military_training_notify through AppUtils.saveBoolean, and does nothing else.
 */
package com.minelor.kings_empire.activity.settings;

import android.widget.CompoundButton;

import com.minelor.kings_empire.utils.AppUtils;

final class MilitaryTrainingNotifyToggleListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingOptionActivity activity;

	MilitaryTrainingNotifyToggleListener(SettingOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		AppUtils.saveBoolean("military_training_notify", Boolean.valueOf(isChecked));
	}
}
