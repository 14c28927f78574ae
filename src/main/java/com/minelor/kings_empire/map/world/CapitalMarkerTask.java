/*
 * Puts a CapitalOwnerLabel carrying the capital's alliance name at the fixed map spot for
 * capitalId; WorldMapLayer.onList queues one only for capitals whose owner alliance id is above
 * zero.
 */
package com.minelor.kings_empire.map.world;

import com.minelor.kings_empire.c.territory.Territory;

final class CapitalMarkerTask implements Runnable {
	CapitalMarkerTask(WorldMapLayer worldMapLayer, Territory capitalBase, int capitalBaseId) {
		this.owner = worldMapLayer;
		this.capital = capitalBase;
		this.capitalId = capitalBaseId;
	}

	@SuppressWarnings("unchecked")
	public final void run() {
		CapitalOwnerLabel capitalOwnerLabel = new CapitalOwnerLabel(capital
				.getOwnerAllianceName());
		capitalOwnerLabel.b(0.5F, 0.5F);
		capitalOwnerLabel.c(WorldMapLayer.getCapitalPosition(capitalId, 0, 0));
		// Key capitalId + 1502 gives 1503 to 1516 for ids 1 to 14, the range WorldMapLayer.h
		// scans.
		owner.mapLayer.a(capitalOwnerLabel, 10, capitalId + 1502);
	}
	
	final WorldMapLayer owner;
	private final Territory capital;
	private final int capitalId;

}
