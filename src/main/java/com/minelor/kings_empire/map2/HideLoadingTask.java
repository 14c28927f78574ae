/*
 * Runnable that hides MainGameActivity's loading view; TileMapLayer posts it to the UI thread from
 * its c() override.
 */
package com.minelor.kings_empire.map2;

import android.view.View;

import com.minelor.kings_empire.activity.MainGameActivity;

final class HideLoadingTask implements Runnable {
  final TileMapLayer owner;

  HideLoadingTask(TileMapLayer owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    MainGameActivity.getInstance().loadingView.setVisibility(View.GONE);
  }
}
