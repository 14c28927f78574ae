/*
 * Shows a tile level as a number next to a map_elements icon. The level becomes a
 * HelveticaNeue-Bold label of size 14 built with (255, 255, 255), and the icon is loaded from the
 * given file. Both are placed relative to the node's own d_(); h() calls v() on each and nulls it
 * before the base cleanup.
 */
package com.minelor.kings_empire.map2;

import org.cocos2d.e.j;
import org.cocos2d.e.l;

final class TileBadgeSprite extends j {
  public TileBadgeSprite(MapTileLayer mapTileLayer, int level, String fileName) 
  {
  	this.owner = mapTileLayer;
    text = String.valueOf(level);
    imageName = fileName;
    label = org.cocos2d.e.f.a(text, "HelveticaNeue-Bold", 14F);
    label.a(org.cocos2d.i.h.a(255, 255, 255));
    label.b(0.5F, 0.5F);
    label.c(d_().a-27F, d_().b-23F);
    a(label, MapTileLayer.zOrderBase+1);
    icon = l.d("map_elements/" + imageName);
    icon.b(0, 0);
    icon.c(d_().a - 45F, d_().b - 45F);
    icon.a(1F);
    a(icon, MapTileLayer.zOrderBase);
    
  }

  @Override
  public void h() {
    if (label != null) {
      label.v();
      label = null;
    }
    if (icon != null) {
      icon.v();
      icon = null;
    }
    super.h();
  }
  
  private String text;
  private String imageName;
  private org.cocos2d.e.f label;
  private l icon;
	final MapTileLayer owner;
}
