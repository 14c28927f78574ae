/*
 * Handles the Yes button of both yes/no dialogs. For type 7, the stop-download question, it ends
 * the activity with result 7. Otherwise it sets settingsOpened and opens the system Wi-Fi
 * settings, whose return reaches onActivityResult under request code 8282.
 */
package com.rentevo.lib.download;

import android.content.DialogInterface;
import android.content.Intent;

final class WifiSettingsClickListener implements DialogInterface.OnClickListener
{

  final WifiDownloadActivity activity;
  private final int          type;

  WifiSettingsClickListener(final WifiDownloadActivity activity, final int type)
  {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which)
  {
    if (this.type == 7)
      {
        activity.finishActivity(this.type);
      }
    else
      {
        WifiDownloadActivity.settingsOpened = true;
        activity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"),
                8282);
      }
  }
}
