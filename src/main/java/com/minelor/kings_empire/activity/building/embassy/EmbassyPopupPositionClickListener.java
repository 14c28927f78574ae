/*
 * Places the member operation popup relative to the member row's action button, then shows it.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class EmbassyPopupPositionClickListener implements View.OnClickListener {

	EmbassyPopupPositionClickListener(MemberListItem activity){
		this.activity = activity;
	}
	
	final MemberListItem activity;
	public void onClick(View v) {
		Window window = activity.operationDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// y1 moves the popup by 25 scaled units per row fewer than three; with 5 rows, y1 is -2
		// and the popup rises 50 units, and with 2 rows it drops 25.
		int y1 = 3 - activity.operationDialog.getItemCount();
		int[] location = new int[2];
		activity.actionButton.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
		wl.x = (int) (location[0] - 345.0 * ScreenAdapter.getScaleX());
		wl.y = (int) (location[1] + 25.0 * ScreenAdapter.getScaleY()* y1 - 480.0 * ScreenAdapter.getScaleY());
	    window.setAttributes(wl);
	    activity.operationDialog.show();
	}
	
}
