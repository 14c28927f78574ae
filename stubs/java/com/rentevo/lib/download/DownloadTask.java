// Stand-in for the publisher library's downloader: fetches download_url with HttpURLConnection
// into file_path/file_name and reports through MessageRouter (1 progress in arg1, 2 complete,
// 3 error, 8 file not found, 99 size not file_size).
package com.rentevo.lib.download;

import android.os.AsyncTask;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadTask extends AsyncTask<Bundle, Integer, Integer> {

    public volatile boolean completed;
    private volatile HttpURLConnection connection;

    @Override
    protected Integer doInBackground(Bundle... params) {
        final Bundle root = params[0];
        final long fileSize = root.getLong("file_size");
        final File file = new File(root.getString("file_path"), root.getString("file_name"));
        try {
            connection = (HttpURLConnection) new URL(root.getString("download_url")).openConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                return 8;
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return 3;
            }
            final long total = fileSize > 0 ? fileSize : connection.getContentLength();
            long done = 0;
            int percent = -1;
            final InputStream in = connection.getInputStream();
            final OutputStream out = new FileOutputStream(file);
            try {
                final byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        return 7;
                    }
                    out.write(buffer, 0, count);
                    done += count;
                    if (total > 0 && (int) (done * 100 / total) != percent) {
                        percent = (int) (done * 100 / total);
                        publishProgress(percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (fileSize > 0 && done != fileSize) {
                return 99;
            }
            completed = true;
            return 2;
        } catch (IOException e) {
            return isCancelled() ? 7 : 3;
        } finally {
            release();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        MessageRouter.getInstance().send(1, values[0]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        MessageRouter.getInstance().send(result, 0);
    }

    /** Drops the connection, which ends a running download. */
    public void release() {
        final HttpURLConnection open = connection;
        connection = null;
        if (open != null) {
            open.disconnect();
        }
    }
}
