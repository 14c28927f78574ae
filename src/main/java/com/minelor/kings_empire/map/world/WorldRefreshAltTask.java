/*
 * Hides the progress indicator; WorldMapLayer.onReset posts it to the UI thread, which ends the
 * wait that WorldMapOpenTask started.
 */
package com.minelor.kings_empire.map.world;

import com.minelor.kings_empire.activity.MainGameActivity;

final class WorldRefreshAltTask implements Runnable {
  WorldRefreshAltTask(WorldMapLayer worldMapLayer) {
    this.owner = worldMapLayer;
  }
  
  @SuppressWarnings("unchecked")
  public final void run() {
    MainGameActivity.getInstance().hideProgress();
  }

  final WorldMapLayer owner;
}
