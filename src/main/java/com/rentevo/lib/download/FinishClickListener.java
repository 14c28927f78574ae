/*
 * Dialog button handler that ends the download activity, passing the dialog's message type on as
 * the result code, for example 5 for low SD storage.
 */
package com.rentevo.lib.download;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener
{

  final WifiDownloadActivity activity;
  private final int          type;

  FinishClickListener(final WifiDownloadActivity activity, final int type)
  {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which)
  {
    activity.finishActivity(type);
  }
}
