/*
 * Shows MainGameActivity's progress indicator; WorldMapLayer's constructor posts it to the UI
 * thread, and WorldRefreshTask or WorldRefreshAltTask hide the indicator again.
 */
package com.minelor.kings_empire.map.world;

import com.minelor.kings_empire.activity.MainGameActivity;

final class WorldMapOpenTask implements Runnable {
  WorldMapOpenTask(WorldMapLayer worldMapLayer) {
    this.owner = worldMapLayer;
  }
  
  @SuppressWarnings("unchecked")
  public final void run() {
    MainGameActivity.getInstance().showProgress();
  }

  final WorldMapLayer owner;
}
