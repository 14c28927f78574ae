package com.minelor.kings_empire.map.world;

import android.view.View;

import com.minelor.kings_empire.activity.MainGameActivity;

final class HideLoadingTask implements Runnable {
  HideLoadingTask(WorldMapLayer worldMapLayer) {
    this.owner = worldMapLayer;
  }
  
  @SuppressWarnings("unchecked")
  public final void run() {
    // GONE, so the loading view also stops taking up layout space.
    MainGameActivity.getInstance().loadingView.setVisibility(View.GONE);
  }

  final WorldMapLayer owner;
}
