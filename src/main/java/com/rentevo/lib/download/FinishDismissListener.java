/*
 * Ends the download activity whenever its dialog is dismissed, by a button or otherwise, using the
 * stored message type as the result code.
 */
package com.rentevo.lib.download;

import android.content.DialogInterface;

final class FinishDismissListener implements DialogInterface.OnDismissListener
{

  final WifiDownloadActivity activity;
  private final int          type;

  FinishDismissListener(final WifiDownloadActivity activity, final int type)
  {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final void onDismiss(final DialogInterface dialog)
  {
    activity.finishActivity(this.type);
  }
}
