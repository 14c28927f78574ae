/*
 * Marks the player's current city on the world map. It reads the city's posX and posY from
 * SessionState and converts them with WorldMapLayer.clampMapPoint. It then puts two circle images
 * at that point on the owner's mapLayer: the scale image under 2101 and the plain one under 2100.
 * These are the numbers WorldMapLayer.h looks up to call v() on them.
 */
package com.minelor.kings_empire.map.world;

import com.minelor.kings_empire.activity.state.SessionState;

import org.cocos2d.e.l;

final class CapitalCircleTask implements Runnable {
  CapitalCircleTask(WorldMapLayer worldMapLayer) {
    this.owner = worldMapLayer;
  }

  @SuppressWarnings("unchecked")
  public final void run() 
  {
    org.cocos2d.i.c pos = org.cocos2d.i.c.c(SessionState.getInstance().currentCity.posX,
        SessionState.getInstance().currentCity.posY);
    l circleScale = l.d("world_elements/world_circle_scale.png");
    circleScale.b(0.5F, 0.5F);
    l circle = l.d("world_elements/world_circle.png");
    circle.b(0.5F, 0.5F);
    owner.mapLayer.a(circleScale, 9, 2100 + 1);
    owner.mapLayer.a(circle, 9, 2100);
    org.cocos2d.i.c mapPos = WorldMapLayer.clampMapPoint(pos);
    circleScale.c(mapPos);
    circle.c(mapPos);
    circleScale.a(org.cocos2d.a.a.c.a(org.cocos2d.a.b.e.a(org.cocos2d.a.b.d.a(0F, 0.5F), org.cocos2d.a.b.d.a(1.0F, 1.0F))));
  }
	final WorldMapLayer owner;
}
