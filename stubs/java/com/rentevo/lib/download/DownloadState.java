// Stand-in for the publisher library's download storage state: where a download goes and over
// which network.
package com.rentevo.lib.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class DownloadState {

    private static final DownloadState instance = new DownloadState();

    /** Name of the folder, inside the chosen storage, that downloads go to. */
    public static String storageKey = "download";

    /** The chosen storage folder, null until one is chosen. */
    public File storage;
    public boolean useExternal = true;
    /** 1 when storage is external, 2 when internal, 0 before a choice. */
    public int storageState;
    private File downloadDir;

    private DownloadState() {
    }

    public static DownloadState getInstance() {
        return instance;
    }

    /** ConnectivityManager.TYPE_* of the active network, or -1 without one. */
    public int getNetworkType(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /** Free bytes on external storage, 0 when it is not mounted. */
    public long availableExternal() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return available(Environment.getExternalStorageDirectory());
    }

    public long availableInternal() {
        return available(Environment.getDataDirectory());
    }

    private static long available(File dir) {
        final StatFs stat = new StatFs(dir.getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public File externalStorage(Context context) {
        storageState = 1;
        return context.getExternalFilesDir(null);
    }

    public File internalStorage(Context context) {
        storageState = 2;
        return context.getFilesDir();
    }

    /** Makes the folder key inside storage, the folder getFilePath names. */
    public void prepare(File storage, String key) {
        downloadDir = new File(storage, key);
        downloadDir.mkdirs();
    }

    public String getFilePath() {
        return downloadDir == null ? null : downloadDir.getPath();
    }
}
