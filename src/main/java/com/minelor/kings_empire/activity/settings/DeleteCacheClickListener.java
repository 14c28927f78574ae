/*
 * On click, closes the activity's dialog and then deletes the app's folder under external storage
 * through ImageDownloader.deleteDirectory.
 */
package com.minelor.kings_empire.activity.settings;

import android.os.Environment;
import android.view.View;

import com.minelor.kings_empire.utils.ImageDownloader;

import java.io.File;

final class DeleteCacheClickListener implements View.OnClickListener {
	final SettingAccountActivity activity;

	DeleteCacheClickListener(SettingAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.dialog.dismiss();
		// Deletion happens only when external storage is mounted; otherwise the click just closes
		// the dialog.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File dir = Environment.getExternalStorageDirectory();
			// Example: with a storage root of /sdcard, the target becomes
			// /sdcard/minelor/kings_empire.
			String dirPath = dir.toString() + "/minelor/kings_empire";
			ImageDownloader.deleteDirectory(dirPath);
		}
	}
}
