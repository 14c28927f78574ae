/*
 * Click listener that dismisses the dialog it was given. ChatReportDialog passes itself as both
 * arguments and uses this listener for its Cancel button.
 */
package com.minelor.kings_empire.activity.chat;

import android.app.Dialog;
import android.view.View;

final class ReportCancelListener
        implements View.OnClickListener {

    final ChatReportDialog reportDialog;
    private final Dialog dialog;

    ReportCancelListener(ChatReportDialog reportdialog, Dialog dialog) {
        reportDialog = reportdialog;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }
}
