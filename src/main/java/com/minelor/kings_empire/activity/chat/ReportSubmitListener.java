package com.minelor.kings_empire.activity.chat;

import android.view.View;

import com.minelor.kings_empire.network.ActionQueue;

///***************************************
/// 举报提交确认
///***************************************
final class ReportSubmitListener implements View.OnClickListener {

    final ChatReportDialog dialog;

    ReportSubmitListener(ChatReportDialog chatreportdialog) {
        dialog = chatreportdialog;
    }

    public final void onClick(View view) {
        // Hiding OK until the request answers prevents a second submission. onReported or
        // onReportFailed shows it again.
        dialog.loadingView.show();
        dialog.okButton.setVisibility(View.GONE);

        // The dialog is the callback that closes itself when the request ends.
        ActionQueue.getInstance().reportChat(dialog.messageId, dialog);
    }
}
