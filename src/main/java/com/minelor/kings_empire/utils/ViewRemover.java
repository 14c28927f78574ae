/*
 * Runnable that scaleGroup posts with a 450 ms delay; when run, it removes the shared overlay from
 * the given group through ScreenAdapter.removeLoadingView.
 */
package com.minelor.kings_empire.utils;

import android.view.ViewGroup;

//~--- classes ----------------------------------------------------------------

final class ViewRemover implements Runnable {

   //~--- fields -------------------------------------------------------------

	private final ViewGroup viewGroup;

	//~--- constructors -------------------------------------------------------
	ViewRemover(ViewGroup group) {
		viewGroup = group;
	}

	//~--- methods ------------------------------------------------------------

	@Override
	public final void run() {
		ScreenAdapter.removeLoadingView(viewGroup);
	}
}
