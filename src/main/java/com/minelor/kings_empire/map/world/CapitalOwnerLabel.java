/*
 * Builds a node that shows an owner name over a nine-slice background. The background image is
 * registered under a short name, and two text labels are made from the same string. The band width
 * is worked out from the first label, and all three are added as children. h() calls v() on each
 * child and drops its reference before the base class runs.
 */
package com.minelor.kings_empire.map.world;

import com.minelor.kings_empire.utils.widget.NineSliceSprite;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.e.j;

public final class CapitalOwnerLabel extends j {
	private static float lbHeight = 28F;
	private int pad = 10;
	private float fontSize = 20F;
	private String ownerName;
	private NineSliceSprite bg;
	private org.cocos2d.e.f lbText;
	private org.cocos2d.e.f lbShadow;

	public CapitalOwnerLabel(String ownerName) {
		this.ownerName = ownerName;
		org.cocos2d.e.n.a().a("world_elements/bg_capital_owner.png", "bg_capital_owner.png");
		bg = new NineSliceSprite("bg_capital_owner.png");
		bg.f(P);
		bg.c(org.cocos2d.i.c.c(0, 0));
		lbText = org.cocos2d.e.f.a(this.ownerName, "verdana", fontSize);
		lbText.a(org.cocos2d.i.h.e);
		lbText.b(0, 0.5F);
		lbShadow = org.cocos2d.e.f.a(this.ownerName, "verdana", fontSize);
		lbShadow.a(org.cocos2d.i.h.e);
		lbShadow.b(0, 0.5F);
		// contentWidth is lbText.d_().a plus pad on each side. If that value is 80, contentWidth
		// is 100 and both labels go to x = 10 - 50 = -40, so the text starts pad units in from the
		// left end of a band centred on x = 0, with the shadow copy one unit lower.
		float contentWidth = pad * 2 + lbText.d_().a;
		lbText.c(pad - contentWidth / 2.0F, 0);
		lbShadow.c(pad - contentWidth / 2.0F, -1F);
		if (bg != null) {
			bg.f(P);
			bg.c(org.cocos2d.i.c.c(0, 0));
			bg.a(org.cocos2d.i.e.a(contentWidth, lbHeight));
		}
		 a(bg, 0, 2);
	     a(lbText, 1, 3);
	     a(lbShadow, 1, 5);
	}

	@Override
	public void a(GL10 gl) {
		// The base super.a runs only while the bit with value 2 in E is clear.
		if((E & 2) == 0){
			super.a(gl);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void h() {
		// Each child gets v() and its field is nulled, so a second h() call finds nothing left to
		// release; the base h() runs last.
		if (lbText != null) {
			lbText.v();
			lbText = null;
		}
		if (lbShadow != null) {
			lbShadow.v();
			lbShadow = null;
		}
		if (bg != null) {
			bg.v();
			bg = null;
		}
		super.h();
	}

}
