/*
 * Runnable that calls checkCapitalReload before updateView, so the redraw of the capital city
 * screen follows any reload.
 */
package com.minelor.kings_empire.activity.capital;

final class CapitalCityUpdateTask implements Runnable
{
	final CapitalCityActivity activity;
	
	CapitalCityUpdateTask(final CapitalCityActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		CapitalCityActivity.checkCapitalReload(this.activity);
		this.activity.updateView();
	}
}
