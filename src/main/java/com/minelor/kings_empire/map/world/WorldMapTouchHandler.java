/*
 * Handles touches on the world map layer: a one-finger drag moves worldMap within limits, and with
 * selectOnTouch a tap on a major city highlights it and opens CapitalCityActivity for that city's
 * capital. a(MotionEvent) records the touch start, b(MotionEvent) handles moves and two-pointer
 * input, and c(MotionEvent) handles the release. After a drag, the release hands
 * deaccelerateScrolling to b, and that method keeps moving the map by scrollVelocity until it
 * passes its own name to c. All these share touchHeld, dragging, startPosition, touchDownPoint and
 * scrollVelocity, and a down event must set touchDownPoint before a one-finger move can pan.
 */
package com.minelor.kings_empire.map.world;

import android.content.Intent;
import android.view.MotionEvent;

import com.minelor.kings_empire.activity.capital.CapitalCityActivity;
import com.minelor.kings_empire.c.territory.Territory;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.marker.Marker;

import org.cocos2d.d.a;
import org.cocos2d.e.j;
import org.cocos2d.i.c;
import org.cocos2d.i.e;

import java.util.Iterator;
import java.util.List;

public final class WorldMapTouchHandler extends a {
    private Marker mapListener;
    /**
     * maxX and maxY are the lower limits of the clamp, and minX and minY (0) are the upper limits.
     * With a screen 800 wide, d_().a of 1000 and G of 1, maxX is -200.
     */
    float maxX;
    float maxY;
    float minX;
    private c mapOffset;
    private e screenSize;
    private boolean touchEnabled = true;
    private boolean panEnabled = true;
    private boolean zoomEnabled = true;
    /**
     * When true, a touch-down highlights a hit city and a tap without dragging opens its capital.
     */
    boolean selectOnTouch = false;
    private boolean dragging;
    private boolean touchHeld;
    private c touchDownPoint;
    private c startPosition;
    private c scrollVelocity;
    private MajorCityNode selectedCity;
    public j worldMap;

    /**
     * Calls a(1.0f) before initBounds, but a only recomputes the limits when the value changes, so
     * the explicit initBounds call sets them in every case.
     */
    public WorldMapTouchHandler(e worldSize, j worldMap) {
        worldMap.b(0.0f, 0.0f);
        worldMap.c(0.0f, 0.0f);
        a(true);
        this.screenSize = worldSize;
        this.worldMap = worldMap;
        a(1.0f);
        initBounds();
        this.mapOffset = org.cocos2d.i.c.b();
        a(worldMap, 0, 0);
        b(0.0f, 0.0f);
    }

    private void selectCity(MotionEvent event, boolean selectState) {
        // Search order: the node for 1008 first, then each MajorCityNode child of mapLayer except
        // the nodes for 1011, 1009, 1006 and 1005, which are tried last in that order. The first
        // hit stops the search.
        if (!selectCityByIndex(event, 7, selectState)) {
            j mapLayer = WorldMapLayer.getActive().mapLayer;
            Iterator localIterator = ((List<j>) mapLayer.u()).iterator();
            while (localIterator.hasNext()) {
                j node = (j) localIterator.next();
                if ((node != mapLayer.b(1011)) && (node != mapLayer.b(1009)) && (node != mapLayer.b(1006)) && (node != mapLayer.b(1005)) && ((node instanceof MajorCityNode))) {
                    MajorCityNode cityNode = (MajorCityNode) node;
                    c touchPoint = this.worldMap.e(event);
                    if (org.cocos2d.i.d.a(cityNode.getBounds(), touchPoint)) {
                        this.selectedCity = cityNode;
                        if (selectState) {
                            cityNode.setSelected(true);
                        }
                        return;
                    }
                }
            }
            if (!selectCityByIndex(event, 10, selectState)) {
                if (!selectCityByIndex(event, 8, selectState)) {
                    if (!selectCityByIndex(event, 5, selectState)) {
                        if (selectCityByIndex(event, 4, selectState)) ;
                    }
                }
            }
        }
    }

    private boolean selectCityByIndex(MotionEvent event, int nodeIndex, boolean selectState) {
        // The index is offset by 1001, so 7 looks up 1008 and 10 looks up 1011; a missing node or
        // one that is not a MajorCityNode counts as a miss.
        org.cocos2d.e.j cityNodeObj = WorldMapLayer.getActive().mapLayer.b(nodeIndex + 1001);
        MajorCityNode cityNode;
        c touchPoint;
        if ((cityNodeObj != null) && ((cityNodeObj instanceof MajorCityNode))) {
            cityNode = (MajorCityNode) cityNodeObj;
            touchPoint = this.worldMap.e(event);
            if (org.cocos2d.i.d.a(cityNode.getBounds(), touchPoint)) {
                this.selectedCity = cityNode;
                if (selectState) {
                    cityNode.setSelected(true);
                }
                return true;
            }
        }
        return false;
    }

    private void initBounds() {
        // The limits derive from worldMap.d_() and G or H, so they must be refreshed whenever
        // those change, as a(float) does.
        this.maxX = this.screenSize.a - this.worldMap.d_().a * this.worldMap.G;
        this.minX = 0.0F;
        this.maxY = (this.screenSize.b - this.worldMap.d_().b * this.worldMap.H);
        this.minY = 0.0F;
    }

    @Override
    public final void a(float scale) {
        // Skips both the change and the recompute when the value already equals worldMap.n().
        if (this.worldMap.n() != scale) {
            this.worldMap.a(scale);
            initBounds();
        }
    }

    public final void setMapOffset(c offset) {
        this.worldMap.c(offset.a, offset.b);
        this.mapOffset = offset;
        if (this.mapListener != null) {
            Marker localMarker = this.mapListener;
            c localc = this.mapOffset;
        }
    }

    float minY;

    @Override
    public final void a(boolean state) {
        super.a(state);
        // Turning input off also clears dragging and touchHeld, so deaccelerateScrolling does not
        // see a stale touchHeld.
        if (!state) {
            this.dragging = false;
            this.touchHeld = false;
        }
    }

    @Override
    public final boolean a(MotionEvent event) {
        if (this.touchEnabled) {
            this.touchHeld = true;
            this.dragging = false;
            this.scrollVelocity = org.cocos2d.i.c.c(0.0F, 0.0F);
            this.startPosition = this.worldMap.q();
            this.touchDownPoint = e(event);
            if (this.selectOnTouch) {
                selectCity(event, true);
            }
        }
        // Returns false in every case, after recording the touch start when touchEnabled.
        return false;
    }

    @Override
    public final boolean b(MotionEvent event) {
        if (this.touchEnabled) {
            // Any move clears the highlight set on touch-down.
            if (this.selectedCity != null) {
                this.selectedCity.setSelected(false);
                this.selectedCity = null;
            }
            c gl2dPoint;
            // Two pointers zero scrollVelocity and clear dragging, so no leftover velocity carries
            // on after the release.
            if (event.getPointerCount() == 2) {
                if (!this.zoomEnabled) {
                    return false;
                }
                this.scrollVelocity = org.cocos2d.i.c.c(0.0F, 0.0F);
                this.dragging = false;
                int pointID1 = event.getPointerId(0);
                int x = (int) event.getX(event.findPointerIndex(pointID1));
                int y = (int) event.getY(event.findPointerIndex(pointID1));
                c gl2dPoint1 = new c();
                org.cocos2d.e.c.f().a(x, y, gl2dPoint1);
                int pointID2 = event.getPointerId(1);
                x = (int) event.getX(event.findPointerIndex(pointID2));
                y = (int) event.getY(event.findPointerIndex(pointID2));
                gl2dPoint = new c();
                org.cocos2d.e.c.f().a(x, y, gl2dPoint);
            } else if (event.getPointerCount() == 1) {
                // A move with no recorded touch-down, or with panning off, is ignored.
                if ((this.touchDownPoint == null) || (!this.panEnabled)) {
                    return false;
                }
                this.touchHeld = true;
                c pos = e(event);
                c diff = org.cocos2d.i.c.a(pos.a - this.touchDownPoint.a, pos.b - this.touchDownPoint.b);
                // Compares squared distance against 100, so dragging starts once the finger moves
                // more than 10 units. (6, 8) gives exactly 100 and does not count, while (8, 8)
                // gives 128 and does. Once set, dragging stays set until the next touch-down.
                if (diff.a * diff.a + diff.b * diff.b > 100.0F) {
                    this.dragging = true;
                }
                if (this.dragging) {
                    c newPosition = org.cocos2d.i.c.b(this.startPosition, diff);
                    c position = org.cocos2d.i.c.c(newPosition, this.worldMap.q());
                    // Clamps between maxX and minX: with maxX at -200, 50 becomes 0 and -300
                    // becomes -200.
                    float newX = Math.max(Math.min(newPosition.a, this.minX), this.maxX);
                    float newY = Math.max(Math.min(newPosition.b, this.minY), this.maxY);
                    newPosition = org.cocos2d.i.c.c(newX, newY);
                    setMapOffset(newPosition);
                    // Caps each component of position at screen width / 30 and height / 40 in
                    // either direction; on a 480-wide screen, x is held within -16 to 16.
                    if ((position.a > 0.0F) && (position.a > this.screenSize.a / 30.0F)) {
                        position.a = (this.screenSize.a / 30.0F);
                    } else if ((position.a < 0.0F) && (position.a < -this.screenSize.a / 30.0F)) {
                        position.a = (-this.screenSize.a / 30.0F);
                    }
                    if ((position.b > 0.0F) && (position.b > this.screenSize.b / 40.0F)) {
                        position.b = (this.screenSize.b / 40.0F);
                    } else if ((position.b < 0.0F) && (position.b < -this.screenSize.b / 40.0F)) {
                        position.b = (-this.screenSize.b / 40.0F);
                    }
                    this.scrollVelocity = org.cocos2d.i.c.c(position, org.cocos2d.i.c.c(newPosition.a - this.worldMap.q().a, newPosition.b - this.worldMap.q().b));
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean c(MotionEvent event) {
        if ((this.touchEnabled) && (event.getPointerCount() == 1)) {
            this.touchHeld = false;
            if (this.dragging) {
                // After a drag, the release passes the name deaccelerateScrolling to b.
                b("deaccelerateScrolling");
            }
            // A tap without dragging repeats the search without highlighting, then clears the
            // highlight. It opens CapitalCityActivity with the capital's type when capitals holds
            // an entry at cityId - 1.
            if ((!this.dragging) && (this.selectOnTouch)) {
                selectCity(event, false);
                if (this.selectedCity != null) {
                    this.selectedCity.setSelected(false);
                    if (this.selectedCity != null) {
                        WorldMapLayer parent = WorldMapLayer.getActive();
                        int capitalIndex = this.selectedCity.cityId - 1;
                        if (parent.capitals.get(capitalIndex) != null) {
                            Intent localIntent = new Intent();
                            localIntent.setClass(AppUtils.currentActivity, CapitalCityActivity.class);
                            localIntent.putExtra("capital_id", ((Territory) parent.capitals.get(capitalIndex)).type);
                            AppUtils.currentActivity.startActivity(localIntent);
                        }
                    }
                    this.selectedCity = null;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean d(MotionEvent event) {
        if (event.getPointerCount() == 1) {
            // Only a one-pointer event clears touchHeld; the method returns true in every case.
            this.touchHeld = false;
        }
        return true;
    }

    public final void deaccelerateScrolling(float dt) {
        // While a finger is down, passes its own name to c instead of moving the map.
        if (this.touchHeld) {
            c("deaccelerateScrolling");
        } else {
            c newPosition = org.cocos2d.i.c.a(this.worldMap.q().a + this.scrollVelocity.a, this.worldMap.q().b + this.scrollVelocity.b);
            // The same clamp as during a drag keeps the moved point within maxX to minX and maxY
            // to minY.
            float newX = Math.max(Math.min(newPosition.a, this.minX), this.maxX);
            float newY = Math.max(Math.min(newPosition.b, this.minY), this.maxY);
            c clampedPosition = org.cocos2d.i.c.c(newX, newY);
            this.worldMap.c(clampedPosition.a, clampedPosition.b);
            this.mapOffset = clampedPosition;
            if (this.mapListener != null) {
                Marker localMarker = this.mapListener;
                c localc = this.mapOffset;
            }
            // scrollVelocity is first combined with the amount the clamp cut off, then with 0.95,
            // on every call.
            this.scrollVelocity = org.cocos2d.i.c.c(this.scrollVelocity, org.cocos2d.i.c.c(newPosition.a - newX, newPosition.b - newY));
            this.scrollVelocity = org.cocos2d.i.c.a(this.scrollVelocity, 0.95F);
            // The call that leaves both components within 1 in magnitude passes the name to c:
            // (1.0, -0.5) qualifies, while (1.2, 0) does not.
            if ((Math.abs(this.scrollVelocity.a) <= 1.0F) && (Math.abs(this.scrollVelocity.b) <= 1.0F)) {
                c("deaccelerateScrolling");
            }
        }
    }

    @Override
    public final void h() {
        // The name is passed to c only when k() holds; super.h runs in every case.
        if (k()) {
            c("deaccelerateScrolling");
            if (this.mapListener != null) {
                Marker localMarker = this.mapListener;
                c localc = this.mapOffset;
            }
        }
        super.h();
    }
}
