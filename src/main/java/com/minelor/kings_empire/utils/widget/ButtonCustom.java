/*
 * Combines a Button and a TextView, inflated from one layout, into a single view whose label uses
 * a bundled bold font. The constructor finds both children, sets their typeface, then applies the
 * ButtonCustom XML attributes to the label. Enable state and click listeners go to the inner
 * button, while text calls go to the label.
 */
package com.minelor.kings_empire.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;

public class ButtonCustom extends RelativeLayout  {

	private Context c;
	private TextView textView;
	public Button button;
	/**
	 * Label size read from XML; 0 means none was given.
	 */
	private int textSize = 0;
	
	public ButtonCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		c = context;
		LayoutInflater inflater = LayoutInflater.from(c);
		inflater.inflate(R.layout.button_costom, this);
		textView = (TextView) this.findViewById(R.id.tview_self);
		button = (Button) this.findViewById(R.id.btn_self);
		Typeface fontfont = ScreenAdapter.loadFont("Georgia Bold.ttf");
		textView.setTypeface(fontfont);
		button.setTypeface(fontfont);
		applyAttributes(context, attrs);
	}

	private void applyAttributes(Context context, AttributeSet attributeSet) {
		TypedArray buttonCustom = context.obtainStyledAttributes(attributeSet, R.styleable.ButtonCustom);
		final int count = buttonCustom.getIndexCount();
		// getIndex yields the attribute's position in R.styleable.ButtonCustom, which the case
		// numbers below match.
		for (int i = 0; i < count; ++i) {
			int index = buttonCustom.getIndex(i);
			switch (index)
			{
			// text size
			case 0:
				textSize = buttonCustom.getInteger(index, 0);
				textView.setTextSize(textSize);
				break;
			// text color
			case 1:
				int textColor = buttonCustom.getColor(index, 0);
				textView.setTextColor(textColor);
				break;
			// label text
			case 2:
				String text = buttonCustom.getString(index);
				textView.setText(text);
				break;
			}
		}
		// The TypedArray must not be read after it is recycled.
		buttonCustom.recycle();
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		// Only the inner button changes, not this layout's own enabled state.
		button.setEnabled(enabled);
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		button.setOnClickListener(l);
	}
	
	public void setText(String text)
	{
		textView.setText(text);
		// Reapplies the XML size; setTextSize below does not update this field.
		if (textSize > 0)
			textView.setTextSize(textSize);
		this.requestLayout();
		this.invalidate();
	}
	
	public void setTextSize(float textSize)
	{
		textView.setTextSize(textSize);
	}
}
