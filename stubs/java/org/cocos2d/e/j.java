// Stand-in for the cocos2d engine: CCNode.
package org.cocos2d.e;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.a.a_2;

/**
 * The node tree (position, size, anchor, scale, visibility, z-order, tags, children, enter/exit,
 * actions and scheduled selectors). Nothing is drawn. Internal helpers start with "cc" so they
 * meet no name of the project's subclasses.
 */
public class j {
	/** position */
	public org.cocos2d.i.c L = new org.cocos2d.i.c(0, 0);
	/** scale x, scale y */
	public float G = 1;
	public float H = 1;
	/** vertex z */
	public float P;
	/** visible */
	public boolean N = true;
	/** rotation, in degrees */
	public float F;
	/** anchor point in pixels */
	public org.cocos2d.i.c I = new org.cocos2d.i.c(0, 0);
	/** parent */
	public j O;
	/** flags */
	public int E;
	/** running: between enter and exit */
	public boolean S;

	private org.cocos2d.i.c ccAnchor = new org.cocos2d.i.c(0, 0);
	private org.cocos2d.i.e ccSize = new org.cocos2d.i.e(0, 0);
	private ArrayList<j> ccChildren;
	private int ccZ;
	private int ccTag = -1;

	public j() {
	}

	/** setContentSize */
	public void a(float w, float h) {
		ccSize = new org.cocos2d.i.e(w, h);
		I = new org.cocos2d.i.c(ccAnchor.a * w, ccAnchor.b * h);
	}

	public void a(org.cocos2d.i.e size) {
		a(size.a, size.b);
	}

	/** getContentSize, a copy */
	public org.cocos2d.i.e d_() {
		return new org.cocos2d.i.e(ccSize.a, ccSize.b);
	}

	/** setAnchorPoint */
	public void b(float x, float y) {
		ccAnchor = new org.cocos2d.i.c(x, y);
		I = new org.cocos2d.i.c(x * ccSize.a, y * ccSize.b);
	}

	/** setPosition */
	public void c(float x, float y) {
		L = new org.cocos2d.i.c(x, y);
	}

	public void c(org.cocos2d.i.c p) {
		c(p.a, p.b);
	}

	/** getPosition, a copy */
	public org.cocos2d.i.c q() {
		return new org.cocos2d.i.c(L.a, L.b);
	}

	/** setScale */
	public void a(float s) {
		G = s;
		H = s;
	}

	/** getScale */
	public float n() {
		return G;
	}

	/** setVertexZ */
	public void f(float z) {
		P = z;
	}

	/** setVisible */
	public void c(boolean visible) {
		N = visible;
	}

	/** isRunning */
	public boolean k() {
		return S;
	}

	/** addChild with the child's own z-order and tag */
	public void a(j child) {
		a(child, child.ccZ, child.ccTag);
	}

	public void a(j child, int z) {
		a(child, z, child.ccTag);
	}

	/** addChild; a child that has a parent is first taken from it */
	public void a(j child, int z, int tag) {
		if (child.O != null) {
			child.O.a(child, false);
		}
		child.ccTag = tag;
		child.ccZ = z;
		if (ccChildren == null) {
			ccChildren = new ArrayList<j>(4);
		}
		ccInsert(child);
		child.O = this;
		if (S) {
			child.c();
		}
	}

	private void ccInsert(j child) {
		int index = ccChildren.size();
		while (index > 0 && ccChildren.get(index - 1).ccZ > child.ccZ) {
			index--;
		}
		ccChildren.add(index, child);
	}

	/** getChildByTag */
	public j b(int tag) {
		if (ccChildren != null) {
			for (j child : ccChildren) {
				if (child.ccTag == tag) {
					return child;
				}
			}
		}
		return null;
	}

	/**
	 * removeChild: the child leaves the list first, then exits if running, then with cleanup loses
	 * its actions and selectors. A null child or one of another parent is ignored.
	 */
	public void a(j child, boolean cleanup) {
		if (child == null || child.O != this) {
			return;
		}
		ccChildren.remove(child);
		child.O = null;
		if (child.S) {
			child.h();
		}
		if (cleanup) {
			child.ccCleanup();
		}
	}

	/** reorderChild */
	public void b(j child, int z) {
		if (child.O == this && ccChildren.remove(child)) {
			child.ccZ = z;
			ccInsert(child);
		}
	}

	/** getChildren: null until the first child, sorted by z-order */
	public List u() {
		return ccChildren;
	}

	/** getParent */
	public j t() {
		return O;
	}

	/** bounding box in the parent's space */
	public org.cocos2d.i.d p() {
		return org.cocos2d.i.d.a(L.a - I.a * G, L.b - I.b * H, ccSize.a * G, ccSize.b * H);
	}

	/** removeFromParentAndCleanup(true); nothing without a parent */
	public void v() {
		if (O != null) {
			O.a(this, true);
		}
	}

	/** stops its actions and selectors, and those of its children */
	public void ccCleanup() {
		a_2.a().a(this);
		org.cocos2d.a.d.a().unscheduleAll(this);
		if (ccChildren != null) {
			for (j child : new ArrayList<j>(ccChildren)) {
				child.ccCleanup();
			}
		}
	}

	/** runAction; it waits while the node is not running */
	public org.cocos2d.a.a.a a(org.cocos2d.a.a.a action) {
		a_2.a().a(action, this, !S);
		return action;
	}

	/** schedules the public method selector(float) every tick */
	public void b(String selector) {
		org.cocos2d.a.d.a().schedule(this, selector, !S);
	}

	public void c(String selector) {
		org.cocos2d.a.d.a().unschedule(this, selector);
	}

	/** onEnter: children first, then its actions and selectors go on */
	public void c() {
		if (ccChildren != null) {
			for (j child : new ArrayList<j>(ccChildren)) {
				if (!child.S) {
					child.c();
				}
			}
		}
		a_2.a().b(this);
		org.cocos2d.a.d.a().resumeTarget(this);
		S = true;
	}

	/** onExit: children first, then its actions and selectors wait */
	public void h() {
		if (ccChildren != null) {
			for (j child : new ArrayList<j>(ccChildren)) {
				if (child.S) {
					child.h();
				}
			}
		}
		a_2.a().c(this);
		org.cocos2d.a.d.a().pauseTarget(this);
		S = false;
	}

	/** convertTouchToNodeSpace, first pointer */
	public org.cocos2d.i.c e(MotionEvent event) {
		org.cocos2d.i.c gl = new org.cocos2d.i.c();
		c.f().a(event.getX(), event.getY(), gl);
		return d(gl.a, gl.b);
	}

	/** convertToNodeSpace */
	public org.cocos2d.i.c d(float x, float y) {
		org.cocos2d.i.c p = O != null ? O.d(x, y) : new org.cocos2d.i.c(x, y);
		return new org.cocos2d.i.c((p.a - L.a) / G + I.a, (p.b - L.b) / H + I.b);
	}

	/** convertToWorldSpace */
	public org.cocos2d.i.c e(float x, float y) {
		org.cocos2d.i.c p = new org.cocos2d.i.c(x, y);
		for (j node = this; node != null; node = node.O) {
			p = new org.cocos2d.i.c(node.L.a + node.G * (p.a - node.I.a), node.L.b + node.H * (p.b - node.I.b));
		}
		return p;
	}

	/** visit: nothing is drawn */
	public void a(GL10 gl) {
	}
}
