/*
 * Persists the military campaign notification switch: each change of checked state writes the new
 * value under the key military_campaingn_notify, exactly as spelled here, through
 * AppUtils.saveBoolean.
 */
package com.minelor.kings_empire.activity.settings;

import android.widget.CompoundButton;

import com.minelor.kings_empire.utils.AppUtils;

final class MilitaryCampaignNotifyToggleListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingOptionActivity activity;

	MilitaryCampaignNotifyToggleListener(SettingOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		AppUtils.saveBoolean("military_campaingn_notify", Boolean.valueOf(isChecked));
	}
}
