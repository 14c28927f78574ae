/*
 * Shows a tappable hint icon on the city map, its kind picked by an int type: an image for types 1
 * to 4 and a region status node for type 5. Both constructors go through setupHint, which adds one
 * child under tag 102; the touch handlers, c(), h() and updateCount all find that child by the
 * same tag. A touch-down records the origin, a move with more than 10 units of horizontal drift
 * marks a drag, and a one-pointer lift without a drag inside bounds sets pressed and tells the
 * listener the type.
 */
package com.minelor.kings_empire.citymap;

import android.view.MotionEvent;

import com.minelor.kings_empire.utils.widget.RegionStatusNode;

import org.cocos2d.a.a_2;

public final class HintBubble extends org.cocos2d.d.a {

  /**
   * Holds 1 to 5 as set by setupHint; any other value adds no child.
   */
  private int type;

  public HintListener listener;

  private org.cocos2d.i.c touchOrigin;

  private float offset = 0;

  public boolean pressed = false;

  private boolean dragged = false;

  /**
   * Types 1 to 4 set this from the image size at the origin; type 5 leaves it null until the first
   * lift fills it from the node.
   */
  private org.cocos2d.i.d bounds;

  private void setupHint(final int type, final String regionName, final int deployToDefense) {
    a(true);
    this.type = type;
    // A type outside 1 to 5 falls through, leaving no child and a null bounds.
    switch (type) {
    // guild notice
    case 1:
      org.cocos2d.e.l animation = org.cocos2d.e.l.a("guild_notice.png");
      animation.b(0.5f, 0.5f);
      animation.c(animation.d_().a / 2.0f, animation.d_().b / 2.0f);
      this.bounds = org.cocos2d.i.d.a(0, 0, animation.d_().a, animation.d_().b);
      // Tag 102 is the key every other method uses to find this child.
      a(animation, getChildCount(), 102);
      break;
    // announcement
    case 2:
      animation = org.cocos2d.e.l.a("announcement.png");
      animation.b(0.45f, 0.45f);
      animation.c(animation.d_().a / 2.0f, animation.d_().b / 2.0f);
      this.bounds = org.cocos2d.i.d.a(0, 0, animation.d_().a, animation.d_().b);
      a(animation, getChildCount(), 102);
      break;
      // cure
    case 3:
      animation = org.cocos2d.e.l.a("cure.png");
      animation.b(0.45f, 0.45f);
      animation.c(animation.d_().a / 2.0f, animation.d_().b / 2.0f);
      a(animation, getChildCount(), 102);
      this.bounds = org.cocos2d.i.d.a(0, 0, animation.d_().a, animation.d_().b);
      break;
      // gift
      case 4:
          animation = org.cocos2d.e.l.a("gift.png");
          animation.b(0.45f, 0.45f);
          animation.c(animation.d_().a / 2.0f, animation.d_().b / 2.0f);
          this.bounds = org.cocos2d.i.d.a(0, 0, animation.d_().a, animation.d_().b);
          a(animation, getChildCount(), 102);
          break;
    // region status
    case 5:
      RegionStatusNode node = new RegionStatusNode();
      node.setRegion(regionName, deployToDefense);
      node.c(35, 25);
      a(node, getChildCount(), 102);
      // Passing the status on sets it on the node only when positive, then ticks the node once.
      updateCount(deployToDefense);
      break;
    }
    this.b(0, 0);
  }

  public HintBubble(final String regionName, final int status) {
    a(true);
    setupHint(5, regionName, status);
  }

  /**
   * Passes an empty region name and zero status, so these only matter for type 5.
   */
  public HintBubble(final int type) {
    setupHint(type, "",0);
  }

  private int getChildCount() {
    return u() != null
        ? u().size()
        : 0;
  }

  @Override
  public void c() {
    // Only guild notice and gift get the repeated two-step action on their child before super.c()
    // runs.
    if (this.type == 1 || this.type == 4) {
      org.cocos2d.e.j animation = this.b(102);
      if (animation != null) {
        animation.a(org.cocos2d.a.a.c.a(org.cocos2d.a.b.e.a(org.cocos2d.a.b.d.a(0.5f, 0.8f),
            org.cocos2d.a.b.d.a(0.5f, 1f))));
      }
    }
    super.c();
  }

  @Override
  public boolean a(MotionEvent e) {
    this.dragged = false;
    this.touchOrigin = e(e);
    return false;
  }

  @Override
  public boolean b(MotionEvent e) {
    float x;
    // Only horizontal movement counts, as the second coordinate is forced to 0: a drift of 12
    // gives 144, over 100, so it is a drag; a drift of exactly 10 gives 100 and is not.
    if (this.touchOrigin != null && e.getPointerCount() == 1
        && (x = org.cocos2d.i.c.a(e(e).a - this.touchOrigin.a, 0).a) * x > 100) {
      this.dragged = true;
    }
    return false;
  }

  @Override
  public boolean c(MotionEvent e) {
    // A multi-touch lift or a lift after a drag clears pressed and fires nothing.
    if ((e.getPointerCount() == 1) && !this.dragged) {
      org.cocos2d.i.c touchPoint = e(e);
      if (this.type == 5) {
        if (bounds == null) {
          RegionStatusNode node = (RegionStatusNode) b(102);
          // enlarge the node's touch area
          bounds = node.bounds;
          bounds.b.a += 10;
          bounds.b.b += 10;
        }
      }
      if (org.cocos2d.i.d.a(bounds, touchPoint)) {
        this.pressed = true;
        if (this.listener != null) {
          boolean doIt = true;
          // Region hints must also hit the node's own bounds before the listener is called.
          if (this.type == 5) {
            org.cocos2d.i.c testPoint = e(e);
            doIt =
                org.cocos2d.i.d.a(((RegionStatusNode) this.b(102)).bounds, testPoint);
          }
          if (doIt) this.listener.onHintSelected(this.type);
        }
      } else this.pressed = false;
    } else this.pressed = false;
    return false;
  }

  @Override
  public void h() {
    org.cocos2d.e.j node = this.b(102);
    // Types 1 and 4 are the ones given an action in c(), so only their child is handed to a_2
    // before v() is called.
    if ((this.type == 1 || this.type == 4) && node != null) {
      a_2.a().a(node);
    }
    if (node != null) {
      node.v();
    }
    super.h();
  }

  public void updateCount(final int count) {
    RegionStatusNode node = (RegionStatusNode) b(102);
    if (node != null) {
      // A zero or negative count keeps the node's current value but still ticks it.
      if(count > 0)
    	  node.setRemainingSeconds(count);
      node.tick();
    }
  }

}
