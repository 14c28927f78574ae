/*
 * Moves the caret of the worker count field, on each tap, to the position
 * ScreenAdapter.getTextLength returns for that field.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class WorkerCountClickListener implements View.OnClickListener {
    final WorkerDispatchDialog owner;

    WorkerCountClickListener(WorkerDispatchDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View arg0) {
        owner.workerCountEdit.setSelection(ScreenAdapter.getTextLength(owner.workerCountEdit));
    }
}
