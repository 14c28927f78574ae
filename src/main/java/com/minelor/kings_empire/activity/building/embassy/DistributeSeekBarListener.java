/*
 * Seek bar listener for the distribute dialog. It turns the slider position into a share of the
 * alliance's gold, writes that share into the dialog's gold input, and enables confirm only for a
 * positive amount. It sets the dialog's seekBarTracking flag while the slider moves and clears it
 * on release. It does nothing while the dialog's suppressSeekBarUpdates is set.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.widget.SeekBar;

import com.minelor.kings_empire.activity.state.SessionState;

final class DistributeSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final EmbassyDialog dialog;
    DistributeSeekBarListener(EmbassyDialog embassyDialog)
    {
        dialog = embassyDialog;
    }
    @Override
    public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
    {
        if (!dialog.suppressSeekBarUpdates)
        {
            dialog.seekBarTracking = true;
            // For example, progress 50 of max 100 with 1234 gold gives 0.5 × 1234 = 617. The math
            // is done in whole numbers, so the share is truncated exactly.
            long max = paramSeekBar.getMax();
            long gold = SessionState.getInstance().globalState.alliance.gold;
            // Splitting gold into quotient and remainder by max keeps each product small, so gold
            // × progress is never formed directly.
            long currentAmount = gold / max * paramSeekBar.getProgress() + gold % max * paramSeekBar.getProgress() / max;

            dialog.goldInput.setText(String.valueOf(currentAmount));
            EmbassyDialog embassyDialog = dialog;
            boolean enabled = true;

            if (currentAmount <= 0)
            {
                enabled = false;
            }

            embassyDialog.confirmButton.setEnabled(enabled);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar paramSeekBar)
    {
    }
    @Override
    public final void onStopTrackingTouch(SeekBar paramSeekBar)
    {
        dialog.seekBarTracking = false;
    }
}
