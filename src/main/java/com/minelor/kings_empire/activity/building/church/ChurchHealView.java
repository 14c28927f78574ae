/*
 * Builds the heal-soldier panel for a church building screen and drives its two list items for the
 * HealSoldier action. The constructor inflates the layout into this view, scales it, looks up both
 * items and takes the dispatch dialog from the hosting activity. refreshHeal binds the second item
 * and showHealItems refreshes it. Both first tag the first item with HealSoldier, and both stop
 * early when that item has no soldiers and the current city has no dead soldiers. clearItems drops
 * both item references, after which those methods look the second item up again.
 */
package com.minelor.kings_empire.activity.building.church;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.map.DispatchSoldierDialog;
import com.minelor.kings_empire.activity.map.TargetAction;
import com.minelor.kings_empire.activity.map.TargetInfoListFirstItem;
import com.minelor.kings_empire.activity.map.TargetInfoListSecondItem;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class ChurchHealView extends RelativeLayout {
	public TargetInfoListFirstItem firstItem;
	public TargetInfoListSecondItem secondItem;
	public DispatchSoldierDialog dispatchDialog;
	private Context context;
	
	public ChurchHealView(Context context) {
		super(context);
	    this.context = context;
	    // The context must be a BuildingChurchActivity, or this cast throws.
	    dispatchDialog = ((BuildingChurchActivity) this.context).dispatchDialog;
	    LayoutInflater inflater = LayoutInflater.from(this.context);
	    ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.heal_soldier_layout, this);
	    ScreenAdapter.scaleGroup(rootView);
	    firstItem = (TargetInfoListFirstItem) findViewById(R.id.target_info_first_item_heal);
	    secondItem = (TargetInfoListSecondItem) findViewById(R.id.target_info_second_item_heal);
	    
	  }
	
	public final void refreshHeal() {
	    if (firstItem != null) firstItem.setAttackType(TargetAction.HealSoldier);

	    // A missing or empty soldier list only goes on when the city has dead soldiers; secondItem
	    // may be null here after clearItems, so it is looked up again.
	    if (firstItem == null || firstItem.getSoldiersList() == null || firstItem.getSoldiersList().size() <= 0) {
	    	if (!SessionState.getInstance().currentCity.hasDeadSoldier) {
	    		return;
	    	}
	    	if (secondItem == null) {
	    		secondItem = (TargetInfoListSecondItem) findViewById(R.id.target_info_second_item_heal);
	    	}
	    }
	    secondItem.bind(TargetAction.HealSoldier, null);
	  }
	
	public final void showHealItems() {
	    if (firstItem != null) firstItem.setAttackType(TargetAction.HealSoldier);
	    if (firstItem == null || firstItem.getSoldiersList() == null || firstItem.getSoldiersList().size() <= 0) {
	    	if (!SessionState.getInstance().currentCity.hasDeadSoldier) {
	    		return;
	    	}
	    	if (secondItem == null) {
	    		secondItem = (TargetInfoListSecondItem) findViewById(R.id.target_info_second_item_heal);
	    		secondItem.bind(TargetAction.HealSoldier, null);
	    		return;
	    	}
	    }
	    secondItem.refresh();
	}
	
	public final void clearItems() {
	    firstItem.clearGrid();
	    firstItem = null;
	    secondItem = null;
	}
	
}
