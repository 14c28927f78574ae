package com.minelor.kings_empire.activity.map;

import android.content.Context;
import android.util.AttributeSet;

import com.minelor.kings_empire.activity.novicetask.GridViewInScrollView;

/** A GridView that shows all its cells at full height inside the list item that holds it. */
public class TargetInfoGridView extends GridViewInScrollView {
	public TargetInfoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
