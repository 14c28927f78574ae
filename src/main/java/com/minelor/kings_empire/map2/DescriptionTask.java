/*
 * Runnable that builds the owning layer's info popup from a description and duration and sets the
 * layer as the popup's listener.
 */
package com.minelor.kings_empire.map2;

import com.minelor.kings_empire.citymap.HintBubble;

final class DescriptionTask implements Runnable {
  final TileMapLayer owner;
  private final String description;
  private final int duration;

  DescriptionTask(TileMapLayer owner, String description, int duration) {
    this.owner = owner;
    this.description = description;
    this.duration = duration;
  }

  @Override
  public final void run() {
    // Skipped while a popup exists, until clearSelection sets the field back to null.
    if (owner.tileInfoPopup == null) {
      owner.tileInfoPopup = new HintBubble(
          description, duration);
      owner.tileInfoPopup.c(5, 5);
      owner.tileInfoPopup.listener = owner;
      owner.a(owner.tileInfoPopup, 2147483644); // Integer.MAX_VALUE - 3
    }
  }
}
