/*
 * Persists the sound effect switch: each change of checked state writes the new value under
 * sound_effect_on through AppUtils.saveBoolean, with no other side effect.
 */
package com.minelor.kings_empire.activity.settings;

import android.widget.CompoundButton;

import com.minelor.kings_empire.utils.AppUtils;

final class SoundEffectToggleListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingOptionActivity activity;

	SoundEffectToggleListener(SettingOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		AppUtils.saveBoolean("sound_effect_on", Boolean.valueOf(isChecked));
	}
}
