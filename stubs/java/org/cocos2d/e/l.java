// Stand-in for the cocos2d engine: CCSprite.
package org.cocos2d.e;

import javax.microedition.khronos.opengles.GL10;

/**
 * It knows the frame it shows (image file and rectangle); its content size is the frame's size.
 * The GL fields are kept for subclasses that override the drawing hooks, which nothing calls here.
 */
public class l extends j {
	/** uses a sprite sheet */
	public boolean w;
	/** dirty, recursive dirty */
	public boolean r;
	public boolean s;
	public CCBlendFunc i;
	/** texture */
	public org.cocos2d.opengl.b h_3;
	/** offset position */
	public org.cocos2d.i.c l;
	/** vertices (4 x xyz) and texture coordinates (4 x uv) */
	public org.cocos2d.j.c_2 v;
	public org.cocos2d.j.c_2 u;
	/** rectangle in the texture */
	public org.cocos2d.i.d j;
	public org.cocos2d.i.h e_4;
	/** opacity, 0..255 */
	public int d_4;
	public org.cocos2d.i.b x;
	public org.cocos2d.i.b y;
	public float[] z;
	public org.cocos2d.opengl.CCTextureAtlas n_3;
	/** atlas index */
	public int o;
	public CCSpriteSheet p_2;
	/** honor parent transform flags */
	public int q;

	public l() {
		b(0.5F, 0.5F);
		b();
	}

	/** a sprite showing the named sprite frame */
	public l(String frameName) {
		this();
		setDisplayFrame(n.a().c(frameName));
	}

	/** a sprite showing an image file */
	public static l d(String file) {
		l sprite = new l();
		sprite.setDisplayFrame(n.a().fileFrame(file, file));
		return sprite;
	}

	/** a sprite showing the named sprite frame */
	public static l a(String frameName) {
		return new l(frameName);
	}

	/** init */
	public void b() {
		w = false;
		i = new CCBlendFunc();
		l = new org.cocos2d.i.c(0, 0);
		v = new org.cocos2d.j.c_2(12);
		u = new org.cocos2d.j.c_2(8);
		j = org.cocos2d.i.d.a(0, 0, 0, 0);
		e_4 = org.cocos2d.i.h.a(255, 255, 255);
		d_4 = 255;
		x = new org.cocos2d.i.b();
		y = new org.cocos2d.i.b();
		z = new float[12];
		q = 7;
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		h_3 = new org.cocos2d.opengl.b(frame.file);
		org.cocos2d.i.d rect = org.cocos2d.i.d.a(frame.rect.a, frame.rect.b);
		j = rect;
		a(rect);
		a(rect.b.a, rect.b.b);
	}

	/** setOpacity */
	public void a(int opacity) {
		d_4 = opacity;
		d();
	}

	/** getOpacity */
	public int f() {
		return d_4;
	}

	/** texture coordinates of the rectangle: the whole texture, corners top-left, bottom-left, top-right, bottom-right */
	protected void a(org.cocos2d.i.d rect) {
		u.a(0, 0);
		u.a(1, 0);
		u.a(2, 0);
		u.a(3, 1);
		u.a(4, 1);
		u.a(5, 0);
		u.a(6, 1);
		u.a(7, 1);
	}

	/** draw: nothing is drawn */
	public void b(GL10 gl) {
	}

	/** updateColor */
	public void d() {
	}

	/** updateTransform */
	public void e() {
	}
}
