/*
 * Applies a chosen dispatch count to a grid cell. The badge shows the number or hides for zero.
 * The count is stored as the transport count on the cell's soldier or, when there is no soldier,
 * on its resource. In heal mode, the church screen's second item refreshes when the current city's
 * pendingTime is zero or less.
 */
package com.minelor.kings_empire.activity.map;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.minelor.kings_empire.activity.building.church.BuildingChurchActivity;
import com.minelor.kings_empire.activity.state.SessionState;

final class SoldierGridHandler extends Handler {
	final SoldierGridItemView owner;

	SoldierGridHandler(SoldierGridItemView owner) {
		this.owner=owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		String dispatchCount=(String)msg.obj;
		// msg.obj must hold a decimal count string, or this line throws.
		long count=Long.valueOf(dispatchCount);
		if (0==count) {
			this.owner.dispatchCountView.setVisibility(View.GONE);
		} else {
			this.owner.dispatchCountView.setVisibility(View.VISIBLE);
			this.owner.dispatchCountView.setText(dispatchCount);
		}
		if (this.owner.soldier!=null) {
			this.owner.soldier.setTransportCount(count);
			if (this.owner.targetType==TargetAction.HealSoldier) {
				// Heal mode needs the cell's context to be a BuildingChurchActivity for the cast
				// below.
				if (SessionState.getInstance().currentCity.pendingTime<=0) {
					((BuildingChurchActivity)(this.owner.context)).subPanel.secondItem.refresh();
				} 
			}
		} else {
			this.owner.resource.setTransportCount(count);
		}
	}
	
}
