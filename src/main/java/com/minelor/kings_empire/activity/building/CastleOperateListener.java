/*
 * Confirm listener handed to the rename dialog; each click forwards to
 * CastleBuildingItemView.submitRename for the row it was built with.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class CastleOperateListener implements View.OnClickListener {
    final CastleBuildingItemView castleBuildingItemView;

    CastleOperateListener(CastleBuildingItemView castleBuildingItemView) {
	this.castleBuildingItemView = castleBuildingItemView;
    }

    @Override
    public final void onClick(View view) {
	CastleBuildingItemView.submitRename(castleBuildingItemView);
    }
}
