// Stand-in for the cocos2d engine: a sprite frame.
package org.cocos2d.e;

/**
 * The name of an image (or of a frame in a sheet) with the image file it lives in and its
 * rectangle there.
 */
public class CCSpriteFrame {
	public final String name;
	public final String file;
	public final org.cocos2d.i.d rect;

	public CCSpriteFrame(String name, String file, org.cocos2d.i.d rect) {
		this.name = name;
		this.file = file;
		this.rect = rect;
	}
}
