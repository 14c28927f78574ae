/*
 * Handles the first of two donation checkboxes that act as a pair. Checking it sets
 * owner.donateType to 1, colours the alliance gem label and count deep brown, sets the personal
 * gem label and count back to black and unchecks personalGemCheckBox.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.widget.CompoundButton;

import com.rentevo.kingsempire.google.R;

final class OptionOneCheckListener implements CompoundButton.OnCheckedChangeListener {

	final EmbassyDialog owner;

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			owner.donateType = 1;
			owner.allianceGemLabel.setTextColor(owner.context.getResources()
					.getColor(R.color.deep_brown));
			owner.allianceGemNumView.setTextColor(owner.context.getResources()
					.getColor(R.color.deep_brown));
			owner.personalGemLabel.setTextColor(owner.context.getResources()
					.getColor(R.color.text_color_black));
			owner.personalGemNumView.setTextColor(owner.context.getResources()
					.getColor(R.color.text_color_black));
			// This fires OptionTwoCheckListener with false, whose fallback sees
			// allianceGemCheckBox already checked and leaves personalGemCheckBox unchecked.
			owner.personalGemCheckBox.setChecked(false);
		} else if (!owner.personalGemCheckBox.isChecked())
			// Keep one of the two options always checked
			owner.allianceGemCheckBox.setChecked(true);
	}

	OptionOneCheckListener(EmbassyDialog embassydialog) {
		super();
		owner = embassydialog;
	}
}
