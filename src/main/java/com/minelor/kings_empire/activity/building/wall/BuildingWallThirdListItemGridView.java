package com.minelor.kings_empire.activity.building.wall;

import android.content.Context;
import android.util.AttributeSet;

import com.minelor.kings_empire.activity.novicetask.GridViewInScrollView;

/** A GridView that shows all its cells at full height inside the list item that holds it. */
public class BuildingWallThirdListItemGridView extends GridViewInScrollView {
	public BuildingWallThirdListItemGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
