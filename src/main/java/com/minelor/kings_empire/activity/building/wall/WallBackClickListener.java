/*
 * Back button handler that mirrors onBackPressed: only while canGoBack is true does it run
 * leaveWall and ScreenAdapter.finishWithPushUp.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;

import com.minelor.kings_empire.utils.ScreenAdapter;

/**
 * 城墙返回按钮处理事件
 *
 */
final class WallBackClickListener implements View.OnClickListener {
	final BuildingWallActivity owner;

	WallBackClickListener(BuildingWallActivity pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.canGoBack) {
			owner.leaveWall();
			ScreenAdapter.finishWithPushUp(owner);
		}
	}
}
