/*
 * Runnable that fetches the image at an ImageDownloader's url with HTTP GET and decodes it. It
 * then hands the drawable to the request's listener and writes the raw bytes to the request's
 * filePath. An exception raised up to and including the success callback leads to
 * didFailedDownImage(-1) instead. Errors while saving the file are only printed.
 */
package com.minelor.kings_empire.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//~--- classes ----------------------------------------------------------------

final class ImageDownloadTask
        implements Runnable
{

    //~--- fields -------------------------------------------------------------

    final ImageDownloader request;

    //~--- constructors -------------------------------------------------------

    ImageDownloadTask(ImageDownloader request)
    {
        this.request = request;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void run()
    {
        try
        {
            String filePath;

            // get image
            ImageDownloader request;
            byte []buffer;
            BitmapDrawable bd;

            request = this.request;

            URL url = new URL(request.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connect phase is bounded, to 5000 ms.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            // On any other status buffer stays null, so buffer.length below throws and control
            // reaches the failure callback.
            if(conn.getResponseCode() == 200)
            {
                InputStream inputStream = conn.getInputStream();
                buffer = ImageDownloader.readStream(inputStream);
            } else
                buffer = null;
            // decode the downloaded bytes
            Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            // decodeByteArray returns null for bytes it cannot decode. That is reported as a
            // failure.
            if(bitmap == null)
                throw new IOException("Downloaded data could not be decoded as an image");
            bd = new BitmapDrawable(bitmap);

            // execute callback
            this.request.listener.didFinishedDownImage(this.request.url,bd);

            // save file
            request = this.request;
            // Saving happens after the listener already has the drawable, so a failed write is
            // never reported to it.
            filePath = this.request.filePath;

            FileOutputStream fos = null;
            try {
            	// FileOutputStream creates the file at filePath or truncates an existing one.
            	fos = new FileOutputStream(filePath);
            	fos.write(buffer);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}catch (IOException e) {
				e.printStackTrace();
			} finally {
				// fos stays null when opening failed, so only a stream that was actually opened is
				// closed.
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
        }
        catch(Exception e)
        {
            // execute failed callback
            this.request.listener.didFailedDownImage(-1);
            e.printStackTrace();
        }
    }

}
