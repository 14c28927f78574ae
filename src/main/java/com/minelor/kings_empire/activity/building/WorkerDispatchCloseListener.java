/*
 * Close button handler that dismisses the worker dispatch dialog; confirming goes through the
 * caller's listener instead.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class WorkerDispatchCloseListener implements View.OnClickListener {
    final WorkerDispatchDialog owner;

    WorkerDispatchCloseListener(WorkerDispatchDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
