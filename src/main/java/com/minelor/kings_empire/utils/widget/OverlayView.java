/*
 * Inflates the overlay_activity layout into this RelativeLayout, then rescales the resulting view
 * group through ScreenAdapter.
 */
package com.minelor.kings_empire.utils.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;

/** A view that shows the overlay layout. */
public final class OverlayView extends RelativeLayout {
	private Context context;

	public OverlayView(Context context) {
		super(context);
		this.context = context;
		final LayoutInflater inflater = LayoutInflater.from(this.context);
		// With this view as the root, the inflated layout is attached here and the returned group
		// is this view.
		final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.overlay_activity, this);
		ScreenAdapter.scaleGroup(view);
		setOnClickListener(null);
	}
}
