/*
 * A listener with an empty body; registering it makes a view clickable, while a tap itself changes
 * nothing.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

	final ResourceView view;

	EmptyClickListener(ResourceView view)
	{
		this.view = view;
	}

	public final void onClick(View v) {

	}

}
