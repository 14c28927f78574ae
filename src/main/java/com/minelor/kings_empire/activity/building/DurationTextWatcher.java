/*
 * Keeps the speed-up dialog's seek bar, time label and OK button in step when the player types a
 * gem count into the gem field.
 */
package com.minelor.kings_empire.activity.building;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.minelor.kings_empire.utils.AppUtils;

final class DurationTextWatcher
    implements TextWatcher {

    final BuildingDialog dialog;

    DurationTextWatcher(BuildingDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void afterTextChanged(Editable s)
    {
        // Ends the text-driven update that onTextChanged started, so seek bar moves are handled
        // again.
        dialog.updatingText = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Text set by SpeedSeekBarListener arrives while seekBarTracking is true and is ignored,
        // which stops the two listeners from feeding each other.
        if(!dialog.seekBarTracking)
        {
            String value = null;
            int progress = 0;
            // Tells SpeedSeekBarListener to ignore the setProgress call below.
            dialog.updatingText = true;
            value = s.toString();
            if(value != null && !value.equals("") && !value.equals(" "))
            {
                float gem = Integer.valueOf(value).intValue();
                // Values above maxUnits are replaced by maxUnits and the cursor is moved to the
                // end; setText re-enters this watcher with the clamped value.
                if(gem > dialog.maxUnits)
                {
                    gem = dialog.maxUnits;
                    dialog.gemEdit.setText(String.valueOf(dialog.maxUnits));
                    dialog.gemEdit.setSelection(String.valueOf(dialog.maxUnits).length());
                }
                // Scales the gem count to seek bar steps: with maxUnits 3 and a max of 900, typing
                // 2 gives 2 / 3 * 900 = 600. Each gem buys 15 minutes, so the label shows 1800
                // seconds.
                progress = (int)((gem / dialog.maxUnits) * (float)dialog.speedSeekBar.getMax());
                TextView textview = dialog.speedDurationText;
                textview.setText(AppUtils.formatClock((int)(gem * 15F * 60F), true));
            } else
            {
                dialog.speedDurationText.setText("00:00:00");
            }
            // An empty field or a count of 0 yields progress 0 and disables OK.
            if(progress == 0)
            {
                dialog.speedOkButton.setEnabled(false);
            } else
            {
                dialog.speedOkButton.setEnabled(true);
            }
            dialog.speedSeekBar.setProgress(progress);
        }
    }
}
