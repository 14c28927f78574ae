/*
 * Starts the download when the type 0 dialog closes, if Wi-Fi settings were not opened and no task
 * exists.
 */
package com.rentevo.lib.download;

import android.content.DialogInterface;

final class RetryDismissListener implements DialogInterface.OnDismissListener
{

  final WifiDownloadActivity activity;
  private final int          type;

  RetryDismissListener(final WifiDownloadActivity activity, final int type)
  {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final void onDismiss(final DialogInterface dialog)
  {
    // After No, RetryClickListener has already set downloadTask, so this skips a second start;
    // after Yes, onActivityResult starts it instead.
    if ((this.type == 0)
            && (!WifiDownloadActivity.settingsOpened)
            && (activity.downloadTask == null))
      {
        activity.updateNetworkLabel();
        activity.startDownload();
      }
  }
}
