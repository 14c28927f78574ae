/*
 * Turns seek bar moves into a worker count in the field and a food rate of two per worker.
 */
package com.minelor.kings_empire.activity.building;

import android.widget.SeekBar;

import com.rentevo.kingsempire.google.R;

final class WorkerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final WorkerDispatchDialog owner;

    WorkerSeekBarListener(WorkerDispatchDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (owner.seekBarSilent) {
            owner.seekBarSilent = false;
        } else if (!owner.workerCountEditing) {
            // Set while the bar drives the field so the watcher ignores the setText below;
            // onStopTrackingTouch clears it.
            owner.seekBarDragging = true;
            // With the bar's max equal to the dispatchable count the result is the progress
            // itself, e.g. 12 of 40 gives 12, shown as a food rate of 24.
            int newCount = (int) ((float) progress / seekBar.getMax() * Integer.valueOf(owner.dispatchableWorkerView.getText().toString()));
            owner.workerCountEdit.setText(String.valueOf(newCount));
            owner.workerCountEdit.setSelection(String.valueOf(newCount).length());
            owner.foodRateView.setText(String.format("%d/%s", 2 * newCount, owner.context.getResources().getString(R.string.ov_efficiency_unit)));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        owner.seekBarDragging = false;
    }
}
