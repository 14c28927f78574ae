/*
 * Runnable that calls MainGameActivity.showLoading; requestTiles posts it to the UI thread before
 * sending each request.
 */
package com.minelor.kings_empire.map2;

import com.minelor.kings_empire.activity.MainGameActivity;

final class ReloadMapTask implements Runnable {
  final TileMapLayer owner;

  ReloadMapTask(TileMapLayer owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    MainGameActivity.getInstance().showLoading();
  }
}
