/*
 * Handles the second donation checkbox. Checking it sets owner.donateType to 2, colours the
 * personal gem label and count deep brown, sets the alliance ones back to black and unchecks
 * allianceGemCheckBox. If it is unchecked while the alliance box is also unchecked, it is checked
 * again, so one option stays selected.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.widget.CompoundButton;

import com.rentevo.kingsempire.google.R;

final class OptionTwoCheckListener implements CompoundButton.OnCheckedChangeListener {

	final EmbassyDialog owner;

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			owner.donateType = 2;
			owner.allianceGemLabel.setTextColor(owner.context.getResources()
					.getColor(R.color.text_color_black));
			owner.allianceGemNumView.setTextColor(owner.context.getResources()
					.getColor(R.color.text_color_black));
			owner.personalGemLabel.setTextColor(owner.context.getResources()
					.getColor(R.color.deep_brown));
			owner.personalGemNumView.setTextColor(owner.context.getResources()
					.getColor(R.color.deep_brown));
			// This fires OptionOneCheckListener with false, whose fallback sees
			// personalGemCheckBox checked and changes nothing.
			owner.allianceGemCheckBox.setChecked(false);
		} else if (!owner.allianceGemCheckBox.isChecked())
			owner.personalGemCheckBox.setChecked(true);
	}

	OptionTwoCheckListener(EmbassyDialog embassydialog) {
		super();
		owner = embassydialog;
	}
}
