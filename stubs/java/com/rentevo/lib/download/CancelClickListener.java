// Stand-in for the publisher library's cancel button of the download screen.
package com.rentevo.lib.download;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final DownloadView view;

    CancelClickListener(final DownloadView view) {
        this.view = view;
    }

    /** Asks whether to stop the download (message 7). */
    @Override
    public void onClick(final View v) {
        view.activity.showMessageDialog(7);
    }
}
