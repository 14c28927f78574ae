// Stand-in for the cocos2d engine: CCSpriteFrameCache.
package org.cocos2d.e;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves frame names to image files and rectangles: frames registered from a file, frames listed
 * in a loaded plist, else an asset of that name, else a 64 x 64 frame. Images are never decoded,
 * only their sizes are read.
 */
public class n {
	private static final Pattern FRAME = Pattern.compile(
			"<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{(-?[\\d.]+),\\s*(-?[\\d.]+)\\},\\s*\\{([\\d.]+),\\s*([\\d.]+)\\}\\}</string>");
	private static final Pattern TEXTURE = Pattern.compile("<key>textureFileName</key>\\s*<string>([^<]+)</string>");
	private static n shared;
	private final HashMap<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();
	private final HashMap<String, org.cocos2d.i.e> sizes = new HashMap<String, org.cocos2d.i.e>();

	public static synchronized n a() {
		if (shared == null) {
			shared = new n();
		}
		return shared;
	}

	/** addSpriteFrames from a plist asset; a missing plist adds nothing */
	public synchronized void a(String plist) {
		String text = readAsset(plist);
		if (text == null) {
			return;
		}
		String dir = plist.contains("/") ? plist.substring(0, plist.lastIndexOf('/') + 1) : "";
		Matcher texture = TEXTURE.matcher(text);
		String file = texture.find() ? dir + texture.group(1) : plist.replaceAll("\\.plist$", ".png");
		Matcher m = FRAME.matcher(text);
		while (m.find()) {
			frames.put(m.group(1), new CCSpriteFrame(m.group(1), file, org.cocos2d.i.d.a(Float.parseFloat(m.group(2)),
					Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4)), Float.parseFloat(m.group(5)))));
		}
	}

	/** registers a whole image file as the frame name */
	public synchronized void a(String file, String name) {
		frames.put(name, fileFrame(name, file));
	}

	/** removeSpriteFrameByName */
	public synchronized void b(String name) {
		frames.remove(name);
	}

	/** spriteFrameByName */
	public synchronized CCSpriteFrame c(String name) {
		CCSpriteFrame frame = frames.get(name);
		return frame != null ? frame : fileFrame(name, name);
	}

	/** a frame covering the whole image file */
	public synchronized CCSpriteFrame fileFrame(String name, String file) {
		org.cocos2d.i.e size = sizes.get(file);
		if (size == null) {
			size = org.cocos2d.i.e.a(64, 64);
			Context context = c.f().getContext();
			if (context != null) {
				try {
					InputStream in = context.getAssets().open(file);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(in, null, options);
					in.close();
					if (options.outWidth > 0 && options.outHeight > 0) {
						size = org.cocos2d.i.e.a(options.outWidth, options.outHeight);
					}
				} catch (IOException ex) {
					// no such asset: the default size stands
				}
				sizes.put(file, size);
			}
		}
		return new CCSpriteFrame(name, file, org.cocos2d.i.d.a(0, 0, size.a, size.b));
	}

	private static String readAsset(String path) {
		Context context = c.f().getContext();
		if (context == null) {
			return null;
		}
		try {
			InputStream in = context.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int count; (count = in.read(buffer)) > 0;) {
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException ex) {
			return null;
		}
	}
}
