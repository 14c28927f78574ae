package com.minelor.kings_empire.utils.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** A TextView whose text shrinks until it fits the view's width. */
public class TextViewAutoFit extends TextView {
	private float maxSize;

	public TextViewAutoFit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows text at most maxSizeDp large, then bold. */
	public void setAutoFitText(String text, int maxSizeDp) {
		setTextAutoFit(text, maxSizeDp);
		post(new BoldTypefaceTask(this));
	}

	/** Shows text at most maxSizeDp large, smaller when it is wider than the view. */
	public void setTextAutoFit(String text, int maxSizeDp) {
		maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxSizeDp,
				getResources().getDisplayMetrics());
		setText(text);
		fit(this, maxSize);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit(this, maxSize);
	}

	/** Sets the largest size up to maxSize (0: the current size) at which the text fits. */
	static void fit(TextView view, float maxSize) {
		int width = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
		CharSequence text = view.getText();
		if (width <= 0 || text == null) {
			return;
		}
		float size = maxSize > 0 ? maxSize : view.getTextSize();
		Paint paint = new Paint(view.getPaint());
		paint.setTextSize(size);
		while (size > 1 && paint.measureText(text, 0, text.length()) > width) {
			size--;
			paint.setTextSize(size);
		}
		if (size != view.getTextSize()) {
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}
}
