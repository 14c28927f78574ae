/*
 * Callbacks for an image download: failure with an error code (ImageDownloadTask passes -1), or
 * success with URL and drawable.
 */
package com.minelor.kings_empire.utils;

import android.graphics.drawable.Drawable;

public abstract interface DownloadListener
{

    //~--- methods ------------------------------------------------------------

    public abstract void didFailedDownImage(int error);

    public abstract void didFinishedDownImage(String url, Drawable drawable);

}
