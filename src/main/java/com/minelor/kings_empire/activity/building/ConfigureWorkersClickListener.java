/*
 * Handles the confirm tap of the worker dispatch dialog by queuing a configure_workers action,
 * sent with _method put, for the header's resource key and the chosen count, then putting the
 * header into its busy state.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.network.ActionQueue;

import java.util.HashMap;

final class ConfigureWorkersClickListener implements View.OnClickListener {

	final BuildingHeaderView owner;
	
	ConfigureWorkersClickListener(BuildingHeaderView owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(View v) 
	{
		HashMap params = new HashMap();
		params.put("do", "configure_workers");
		params.put("_method", "put");
		params.put("type", this.owner.building.resourceKey);
		// The count is read before the dialog is dismissed and its reference cleared, so this line
		// must stay above those two or it would dereference null.
		params.put("number", this.owner.dialog.getWorkerCount());
		
		this.owner.dialog.dismiss();
		this.owner.dialog = null;
		
		// call configure worker
		ActionQueue.getInstance().add(
			null, 
			params, 
			SessionState.getInstance().currentCity.cityId, 
			false, 
			this.owner);
		
		// The owner stays busy until onCityLoaded or onCityLoadFailed hides the spinner.
		this.owner.loadingView.show();
		this.owner.dispatchButton.setVisibility(View.GONE);
	}

}
