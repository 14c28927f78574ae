/*
 * No-button handler: for the not-on-Wi-Fi dialog, type 0, it starts the download over the current
 * connection; other types do nothing.
 */
package com.rentevo.lib.download;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener
{

  final WifiDownloadActivity activity;
  private final int          type;

  RetryClickListener(final WifiDownloadActivity activity, final int type)
  {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which)
  {
    // The null check keeps a second task from starting while one exists.
    if ((this.type == 0) && (activity.downloadTask == null))
      {
        activity.updateNetworkLabel();
        activity.startDownload();
      }
  }
}
