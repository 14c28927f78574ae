package com.minelor.kings_empire.activity.capital;

/**
 * Calls pollCapital() and then updateView(), so the view is refreshed only after the poll step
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
		SenateActivity.pollCapital(activity);
		activity.updateView();
	}
}
