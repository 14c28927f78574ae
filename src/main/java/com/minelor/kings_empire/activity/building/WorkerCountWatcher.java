/*
 * Keeps the seek bar in step with typed worker counts, and stays quiet when the seek bar itself
 * rewrote the text.
 */
package com.minelor.kings_empire.activity.building;

import android.text.Editable;
import android.text.TextWatcher;

final class WorkerCountWatcher implements TextWatcher {
    final WorkerDispatchDialog owner;

    WorkerCountWatcher(WorkerDispatchDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void afterTextChanged(Editable arg0) {
        owner.workerCountEditing = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // editSilent starts true and swallows the constructor's initial setText, so the preset
        // worker count does not move the seek bar.
        if (owner.editSilent) {
            owner.editSilent = false;
        } else if (!owner.seekBarDragging) {
            // Set before setProgress so the seek bar listener does not write back into the field;
            // afterTextChanged clears it.
            owner.workerCountEditing = true;
            int newProgress = 0;
            String text = s.toString();
            if (text != null && !text.equals("") && !text.equals(" ")) {
                long newCount = Long.valueOf(text);
                if (newCount > Integer.valueOf(owner.dispatchableWorkerView.getText().toString())) {
                    owner.workerCountEdit.setText(owner.dispatchableWorkerView.getText());
                    owner.workerCountEdit.setSelection(owner.dispatchableWorkerView.getText().length());
                }
                // Progress is the typed count as a share of the dispatchable count, scaled to the
                // bar's max; e.g. 10 of 40 with max 40 gives 10, and a dispatchable count of 0
                // gives 0.
                newProgress = (int) (1.0f * (Integer.valueOf(owner.dispatchableWorkerView.getText().toString()) != 0 ? ((float) newCount / Integer.valueOf(owner.dispatchableWorkerView.getText().toString())) : 0) * owner.workerSeekBar.getMax());
            }
            owner.workerSeekBar.setProgress(newProgress);
        }
    }
}
