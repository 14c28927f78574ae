/*
 * Hides the progress indicator; WorldMapLayer.onList posts it through runOnUiThread once the
 * capital tasks are queued.
 */
package com.minelor.kings_empire.map.world;

import com.minelor.kings_empire.activity.MainGameActivity;

final class WorldRefreshTask implements Runnable {
  WorldRefreshTask(WorldMapLayer worldMapLayer) {
    this.owner = worldMapLayer;
  }
  
  @SuppressWarnings("unchecked")
  public final void run() {
    (MainGameActivity.getInstance()).hideProgress();
  }

  final WorldMapLayer owner;
}
