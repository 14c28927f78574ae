// Stand-in for the publisher library's image loader: images by name from the app's assets.
package com.rentevo.lib.resources;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ResourceLoader {

    private static ResourceLoader instance;

    private final HashMap<String, Drawable> cache = new HashMap<String, Drawable>();

    protected ResourceLoader() {
    }

    public static synchronized ResourceLoader getInstance() {
        if (instance == null) {
            instance = new ResourceLoader();
        }
        return instance;
    }

    /**
     * Returns the image assets/&lt;name&gt;.png, read through the class loader (the APK holds the
     * assets folder), or null when there is none.
     */
    public synchronized Drawable getDrawable(String name) {
        if (cache.containsKey(name)) {
            return cache.get(name);
        }
        Drawable drawable = null;
        InputStream in = ResourceLoader.class.getClassLoader().getResourceAsStream("assets/" + name + ".png");
        if (in != null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    drawable = new BitmapDrawable(bitmap);
                }
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        cache.put(name, drawable);
        return drawable;
    }
}
