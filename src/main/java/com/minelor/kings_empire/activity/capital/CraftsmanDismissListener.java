/*
 * Dismiss listener that calls clearImage on its craftsman detail dialog, so the dialog's image is
 * cleared whenever the dialog closes, however it was closed.
 */
package com.minelor.kings_empire.activity.capital;

import android.content.DialogInterface;

final class CraftsmanDismissListener implements DialogInterface.OnDismissListener
{
	final CraftesmanActivity activity;
	private final CraftsmanMakeDetailDialog callback;
	
	CraftsmanDismissListener(final CraftesmanActivity activity, final CraftsmanMakeDetailDialog callback)
	{
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public final void onDismiss(final DialogInterface dialog)
	{
		this.callback.clearImage();
	}
}
