// Stand-in for the publisher library's update button of the download screen.
package com.rentevo.lib.download;

import android.view.View;

final class UpdateClickListener implements View.OnClickListener {

    final DownloadView view;

    UpdateClickListener(final DownloadView view) {
        this.view = view;
    }

    /** Starts the download again. */
    @Override
    public void onClick(final View v) {
        view.activity.updateNetworkLabel();
        view.activity.startDownload();
    }
}
