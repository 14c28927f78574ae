/*
 * Carries a tile, possibly null, from MapTileLayer.scheduleTile to MapTileLayer.setTile, which
 * applies it when run() is invoked.
 */
package com.minelor.kings_empire.map2;

import com.minelor.kings_empire.map.MapTile;

final class RegionChangeTask implements Runnable {
  RegionChangeTask(MapTileLayer mapTileLayer, MapTile mapTile) {
    this.owner = mapTileLayer;

    this.tile = mapTile;
  }
  
  public final void run() {
    owner.setTile(tile);
  }

  final MapTileLayer owner;
  
  private final MapTile tile;
}
