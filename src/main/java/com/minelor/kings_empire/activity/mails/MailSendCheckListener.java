/*
 * Reacts to the push checkbox. Inside an alliance, checking it opens a push dialog that reports to
 * the activity's message handler. Outside an alliance, the box is unchecked and disabled when the
 * city has no personal_speaker item or its count is not positive.
 */
package com.minelor.kings_empire.activity.mails;

import android.widget.CompoundButton;

import com.minelor.kings_empire.activity.building.embassy.EmbassyDialog;
import com.minelor.kings_empire.activity.state.SessionState;

final class MailSendCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && activity.isAlliance) {
            EmbassyDialog dialog = EmbassyDialog.createEmailPushDialog(activity);
            dialog.setHandler(activity.messageHandler);
            dialog.show();
        }
        // Outside an alliance, pushing is only allowed while the remaining count is positive
        if (!activity.isAlliance && (SessionState.getInstance().currentCity.getItem("personal_speaker") == null
                || SessionState.getInstance().currentCity.getItem("personal_speaker").count <= 0L)) {
            // Unchecking fires this listener again with isChecked false; that pass only repeats
            // the disable, and the second setChecked changes nothing.
            activity.pushCheckBox.setEnabled(false);
            activity.pushCheckBox.setChecked(false);
        }
    }

    final MailSendActivity activity;

    MailSendCheckListener(MailSendActivity activity) {
        this.activity = activity;
    }
}
