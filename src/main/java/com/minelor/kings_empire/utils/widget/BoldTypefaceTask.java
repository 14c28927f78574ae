/*
 * Runnable that, when run, sets the stored TextViewAutoFit's typeface to the platform's default
 * bold face.
 */
package com.minelor.kings_empire.utils.widget;

import android.graphics.Typeface;

final class BoldTypefaceTask implements Runnable
{
	final TextViewAutoFit textView;

	BoldTypefaceTask(TextViewAutoFit textView)
	{
		this.textView = textView;
	}

	@Override
	public final void run()
	{
		textView.setTypeface(Typeface.DEFAULT_BOLD);
	}
}
