/*
 * Turns numbered messages into changes on the download screen. Code 1 redraws progress. Code 2
 * (completion) and code 99 (size mismatch) end the activity with a result code, and codes 3 and 8
 * raise the activity's message dialogs. It writes to the activity's widgets directly, so
 * DownloadView must have filled those fields first.
 */
package com.rentevo.lib.download;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

final class DownloadHandler extends Handler
{

  final WifiDownloadActivity activity;

  DownloadHandler(final WifiDownloadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(final Message message)
  {
    switch (message.what)
      {
        case 1:
          // arg1 is used as a percent on a bar whose default maximum is 100, so 42 shows as "42
          // %".
          int progress = message.arg1;
          activity.progressBar.setProgress(progress);
          activity.percentText.setText(progress + " " + "%");
          break;

        case 2:

          com.rentevo.lib.utils.LibUtils.log("|GvDownloadMessgeManager MSG_DOWNLOAD_COMPLETE ");
          activity.statusText.setText(WifiDownloadActivity.getMessage(2));
          // Cleared before finishActivity so that method does not release or cancel the task that
          // has just completed.
          activity.downloadTask = null;
          activity.finishActivity(2);
          break;

        case 3:
          activity.showMessageDialog(3);
          break;

        case 8:
          activity.showMessageDialog(8);
          break;

        case 99:

          final Toast toast = Toast
                  .makeText(
                          activity,
                          "!! DEVELOPER FAILURE !!\n"
                                  + "File size mismatched...!!!!", Toast.LENGTH_LONG);
          toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
          toast.show();
          activity.finishActivity(99);
          break;
      }
  }
}
