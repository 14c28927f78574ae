package com.minelor.kings_empire.utils;

import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads one image for a DownloadListener: from the file cache when it holds the URL, otherwise
 * over HTTP with ImageDownloadTask, which also fills the cache. The listener is called on a
 * worker thread.
 */
public final class ImageDownloader implements Runnable {
    /** The cache folder; DeleteCacheClickListener removes it. */
    static final String CACHE_DIR = Environment.getExternalStorageDirectory() + "/minelor/kings_empire";

    final String url;
    final String filePath;
    final DownloadListener listener;

    public ImageDownloader(String url, DownloadListener listener) {
        this.url = url;
        this.listener = listener;
        this.filePath = CACHE_DIR + "/" + Integer.toHexString(String.valueOf(url).hashCode());
    }

    public final void start() {
        new Thread(this).start();
    }

    public final void download() {
        start();
    }

    public final void load() {
        start();
    }

    @Override
    public final void run() {
        File file = new File(filePath);
        Drawable cached = file.exists() ? Drawable.createFromPath(filePath) : null;
        if (cached != null) {
            listener.didFinishedDownImage(url, cached);
            return;
        }
        file.getParentFile().mkdirs();
        new ImageDownloadTask(this).run();
    }

    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    /** Deletes the folder and everything in it. */
    public static void deleteDirectory(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirectory(f.getPath());
                } else {
                    f.delete();
                }
            }
        }
        new File(path).delete();
    }
}
