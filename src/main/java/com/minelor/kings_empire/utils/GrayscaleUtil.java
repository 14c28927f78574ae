/*
 * Makes a grayscale copy of a bitmap by drawing it, through a zero-saturation color matrix, onto a
 * new RGB_565 bitmap of the same size.
 */
package com.minelor.kings_empire.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

//~--- classes ----------------------------------------------------------------

public final class GrayscaleUtil
{

    /**
     * Holds only the latest result; each call replaces it, so callers must keep the bitmap they
     * were returned.
     */
    private static Bitmap grayBitmap;

    public static Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        if(grayBitmap != null)
            grayBitmap = null;
        // RGB_565 has no alpha channel, so the copy keeps no transparency from the source.
        grayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(grayBitmap);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);

        return grayBitmap;
    }

}
