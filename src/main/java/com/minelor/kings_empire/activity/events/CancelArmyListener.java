/*
 * Confirm handler for the army-return prompt: it queues a put request for the row's event through
 * ActionQueue and locks the row's button until the queue reports back.
 */
package com.minelor.kings_empire.activity.events;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.network.ActionQueue;

import java.util.HashMap;

final class CancelArmyListener
	implements View.OnClickListener
{
	CancelArmyListener(EventItemView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View p1)
	{
		if (owner.confirmDialog != null)
		{
			HashMap params = new HashMap();
			params.put("_method", "put");
			params.put("city_id", SessionState.getInstance().currentCity.cityId);
			String url = String.format("army_events/%d", Long.valueOf(owner.event.cityId));
			// perform
			owner.actionButton.setEnabled(false);
			owner.confirmDialog.dismiss();
			// reset ref
			owner.confirmDialog = null;
			
			ActionQueue.getInstance().add(params, url, owner);
		}
	}

	final EventItemView owner;
}
