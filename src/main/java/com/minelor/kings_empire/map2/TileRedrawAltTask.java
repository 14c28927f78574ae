/*
 * When run, it calls hideProgress on the MainGameActivity instance; the TileMapLayer it receives
 * is only stored.
 */
package com.minelor.kings_empire.map2;

import com.minelor.kings_empire.activity.MainGameActivity;

final class TileRedrawAltTask implements Runnable {
  TileRedrawAltTask(TileMapLayer mapLayer) {
    this.owner = mapLayer;
  }
  
  @SuppressWarnings("unchecked")
  public final void run() {
    MainGameActivity.getInstance().hideProgress();
  }

  final TileMapLayer owner;
}
