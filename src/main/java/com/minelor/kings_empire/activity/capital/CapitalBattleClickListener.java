/*
 * Click handler that closes the capital battle screen with a slide transition, whichever view it
 * is attached to.
 */
package com.minelor.kings_empire.activity.capital;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class CapitalBattleClickListener implements View.OnClickListener
{
	private final CapitalBattleActivity activity;
	
	CapitalBattleClickListener(final CapitalBattleActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view)
	{
		ScreenAdapter.finishWithSlide(this.activity);
	}
}
