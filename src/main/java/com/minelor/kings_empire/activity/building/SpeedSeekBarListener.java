/*
 * Turns seek bar moves in the speed-up dialog into a gem count, writes it to the gem field and the
 * time label, and enables OK for any count above zero.
 */
package com.minelor.kings_empire.activity.building;

import android.widget.SeekBar;

import com.minelor.kings_empire.utils.AppUtils;

final class SpeedSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener {

    final BuildingDialog dialog;

    SpeedSeekBarListener(BuildingDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // Skipped while DurationTextWatcher is moving the bar. Otherwise seekBarTracking blocks
        // the watcher from reacting to the text set here until the touch ends.
        if(!dialog.updatingText)
        {
            dialog.seekBarTracking = true;
            int gemAmount = 0;
            if(progress == seekbar.getMax())
            {
                gemAmount = progress / 300;
                dialog.speedOkButton.setEnabled(true);
            } else
            if(progress == 0)
            {
                gemAmount = progress / 300;
                dialog.speedOkButton.setEnabled(false);
            } else
            {
                // Partial gems round up: with a max of 900, progress 450 gives (450 + 299) / 300 =
                // 2 gems, and at 15 minutes per gem the label shows 1800 seconds.
                gemAmount = (progress + 299) / 300;
                dialog.speedOkButton.setEnabled(true);
            }
            dialog.gemEdit.setText((new StringBuilder(String.valueOf(gemAmount))).toString());
            dialog.speedDurationText.setText(AppUtils.formatClock(15 * (gemAmount * 60), true));
            dialog.gemEdit.setSelection(String.valueOf(gemAmount).length());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
        dialog.seekBarTracking = false;
    }
        }
