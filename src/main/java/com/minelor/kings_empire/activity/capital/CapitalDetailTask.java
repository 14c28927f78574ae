/*
 * Runnable that centers the tile map layer on the stored cell when run; a TileMapLayer instance
 * must exist by then, since the returned instance is used directly.
 */
package com.minelor.kings_empire.activity.capital;

import com.minelor.kings_empire.map2.TileMapLayer;
import com.minelor.kings_empire.utils.tuple.CellPosition;

final class CapitalDetailTask implements Runnable
{
	final CapitalDetailActivity activity;
	private final CellPosition listener;
	
	CapitalDetailTask(final CapitalDetailActivity activity, CellPosition listener)
	{
		this.activity = activity;
		this.listener = listener;
	}
	
	@Override
	public final void run()
	{
		TileMapLayer.getInstanceOrNull().centerOnCell(this.listener);
	}
}
