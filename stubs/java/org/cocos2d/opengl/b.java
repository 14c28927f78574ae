// Stand-in for the cocos2d engine: CCTexture2D. Nothing is uploaded; it names its image file.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

public class b {
	private static Bitmap.Config defaultFormat = Bitmap.Config.ARGB_8888;
	public final String file;

	public b(String file) {
		this.file = file;
	}

	/** setDefaultAlphaPixelFormat */
	public static void a(Bitmap.Config format) {
		defaultFormat = format;
	}

	/** GL texture name; 0, as no texture is uploaded */
	public int d() {
		return 0;
	}
}
