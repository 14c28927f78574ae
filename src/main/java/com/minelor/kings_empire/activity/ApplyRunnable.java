/*
 * Runnable that, each time it runs, centers the current tile map layer on the cell given to the
 * constructor.
 */
package com.minelor.kings_empire.activity;

import com.minelor.kings_empire.map2.TileMapLayer;
import com.minelor.kings_empire.utils.tuple.CellPosition;

final class ApplyRunnable implements Runnable {

	final MainGameBottomBar bar;
	private final CellPosition listener ;

	ApplyRunnable(MainGameBottomBar mainGameBottomBar, CellPosition gotoCell) {
		bar = mainGameBottomBar;
		listener = gotoCell;
	}

	@Override
	public final void run() {
		TileMapLayer.getInstanceOrNull().centerOnCell(this.listener);
	}
}
