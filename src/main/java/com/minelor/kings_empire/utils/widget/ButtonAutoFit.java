package com.minelor.kings_empire.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/** A Button whose label shrinks until it fits the button's width. */
public class ButtonAutoFit extends Button {
	private float maxSize;

	public ButtonAutoFit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAutoFitText(String text, int maxSizeDp) {
		setTextAutoFit(text, maxSizeDp);
	}

	/** Shows text at most maxSizeDp large, smaller when it is wider than the button. */
	public void setTextAutoFit(String text, int maxSizeDp) {
		maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxSizeDp,
				getResources().getDisplayMetrics());
		setText(text);
		TextViewAutoFit.fit(this, maxSize);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		TextViewAutoFit.fit(this, maxSize);
	}
}
