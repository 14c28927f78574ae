/*
 * Places the image for a capital's current stage at the capital's fixed spot, shifted by (-25,
 * -50); WorldMapLayer.onList queues it only for capitals whose stage is not CapitalStagePeace.
 */
package com.minelor.kings_empire.map.world;

import com.minelor.kings_empire.c.territory.Territory;

import org.cocos2d.e.l;

final class CapitalStageTask implements Runnable {
  CapitalStageTask(WorldMapLayer worldMapLayer, int capitalBaseId, Territory capitalBase) {

    this.owner = worldMapLayer;

    this.capitalId = capitalBaseId;

    this.capital = capitalBase;
  }
  
  public final void run() {
    org.cocos2d.i.c position = WorldMapLayer.getCapitalPosition(capitalId, -25, -50);
  
    // The file name takes the stage's numeric value, so a value of 2 loads
    // world_elements/capital_stage2.png.
    l stage = l.d(String.format("world_elements/capital_stage%d.png",
				Integer.valueOf(capital.getStage().getValue())));
    stage.b(0, 0);
    // Key capitalId + 2002 gives 2003 to 2016, the range WorldMapLayer.h scans; the position is
    // set after the image is added.
    owner.mapLayer.a(stage, 9, capitalId + 2002);
    stage.c(position);
  }


  final WorldMapLayer owner;
  private final int capitalId;
  private final Territory capital;
}
