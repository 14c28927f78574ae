package com.minelor.kings_empire.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** An EditText whose text shrinks while typing until it fits the field's width. */
public class EditTextAutoFit extends EditText {
	private float maxSize;

	public EditTextAutoFit(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxSize = getTextSize();
	}

	/** A size set from outside, such as screen scaling, becomes the largest size. */
	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		maxSize = getTextSize();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		TextViewAutoFit.fit(this, maxSize);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		TextViewAutoFit.fit(this, maxSize);
	}
}
