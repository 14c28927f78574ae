package com.minelor.kings_empire.activity.capital;

/**
 * Calls network() and then updateView(), so the view is refreshed only after the network step
 * returns.
 */
final class SenateRunnable
	implements Runnable
{

	final SenateActivity activity;

	SenateRunnable(SenateActivity senateactivity)
	{
		super();
		activity = senateactivity;
	}

	@Override
	public final void run()
	{
		activity.network();
		activity.updateView();
	}
}
