/*
 * A list header view that shows, in a grid, what the current city can send for a map action.
 * setAttackType rebuilds soldiersList, and a local resource list, from SessionState's current city
 * according to the action. It then shows or hides the no-soldier tip and gives both lists to a
 * SoldierListAdapter on the grid. When there is nothing to show for HealSoldier, the view hides
 * itself and may ask the hosting church activity to switch to its heal tab. getSoldiersList
 * returns the list built by the most recent call.
 */
package com.minelor.kings_empire.activity.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.church.BuildingChurchActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class TargetInfoListFirstItem extends RelativeLayout {
	private Context context;
	private TargetInfoGridView gridView;
	/**
	 * Raw list holding SoldierInfo; it is null until setAttackType first runs.
	 */
	private ArrayList soldiersList = null;
	private TextView noSoldierTip;
	
	public TargetInfoListFirstItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.map_target_info_list_item_first, this);
		noSoldierTip = (TextView)findViewById(R.id.target_info_no_soldier_tip_tview);
		noSoldierTip.setTypeface(ScreenAdapter.loadFont("Georgia Bold.ttf"));
	}

	/**
	 * Detaches the previous adapter and child views; setAttackType then looks up the same grid
	 * again by id before setting a new adapter.
	 */
	public final void clearGrid()
	{
		if (gridView != null){
			//释放column view
			gridView.removeAllViewsInLayout();
			
			//手动设置grid为空，让回收器来回收grid占用的资源。
			gridView.setAdapter(null);
			gridView = null;
		}
	}
	
	public ArrayList getSoldiersList(){
		return soldiersList;
	}
	
	public void setAttackType(TargetAction actionType)
	{
		List<SoldierInfo> soldierList = SessionState.getInstance().currentCity.soldiers;
		List<ResourceStock> resourceList = new ArrayList<ResourceStock>();
		boolean bHasSoldier = false;
		
		// The old list is emptied before it is replaced, so a reference obtained earlier from
		// getSoldiersList becomes empty.
		if (soldiersList != null){
			soldiersList.clear();
			soldiersList = null;
		}
		
		soldiersList = new ArrayList<SoldierInfo>();

		CityResources cityResource = SessionState.getInstance().currentCity.resources;
		//显示资源
		if (actionType == TargetAction.transport){
			if (cityResource.foodStock.count > 0){
				resourceList.add(cityResource.foodStock);
				bHasSoldier = true;
			}
			 
			if (cityResource.woodStock.count > 0){
				resourceList.add(cityResource.woodStock);
				bHasSoldier = true;
			}
			 
			if (cityResource.stoneStock.count > 0){
				resourceList.add(cityResource.stoneStock);
				bHasSoldier = true;
			}
			 
			if (cityResource.ironStock.count > 0){
				resourceList.add(cityResource.ironStock);
				bHasSoldier = true;
			}

			if (cityResource.goldStock.count > 0){
				resourceList.add(cityResource.goldStock);
				bHasSoldier = true;
			}
		}
		else{
			// For scout only soldiers keyed "scout" with a nonzero count are listed.
			if (actionType==TargetAction.scout) {
				//只显示侦察兵
				for (int i = 0; i < soldierList.size(); i++) {
					SoldierInfo item = soldierList.get(i);
					if (!item.getKey().equals("scout")) {
						continue;
					}
					if (item.getCount() == 0)
						continue;
					bHasSoldier = true;
					soldiersList.add(item);
				}
			}
			
			//其他类型
			else if(actionType == TargetAction.HealSoldier){
				List<SoldierInfo> soldiers = SessionState.getInstance().currentCity.soldiers;
				for (SoldierInfo soldierInfo : soldiers) {
					if (soldierInfo.getDeadCount() > 0 ) {
						bHasSoldier = true;
						SoldierInfo newSoldier = new SoldierInfo();
						newSoldier.setIcon(soldierInfo.getIcon());
						newSoldier.setImageUrl(soldierInfo.getImageUrl());
						newSoldier.setCount(soldierInfo.getDeadCount());
						newSoldier.setTransportCount(soldierInfo.getDeadCount());
						newSoldier.setDeadCount(soldierInfo.getDeadCount());
						newSoldier.setCityName(soldierInfo.cityName);
						newSoldier.setKey(soldierInfo.getKey());
						newSoldier.setReviveGold(soldierInfo.getReviveGold());
						newSoldier.setReviveTime(soldierInfo.getReviveTime());
						newSoldier.setDesc(soldierInfo.getDesc());
						soldiersList.add(newSoldier);
					}
				}
			}else {
				// Every other action lists the city's own soldier objects with a nonzero count,
				// not copies. This is why MapTargetInfoActivity resets their transport counts on
				// destroy.
				for (int i = 0; i < soldierList.size(); i++) {
					SoldierInfo item = soldierList.get(i);
					
					if (item.getCount() == 0)
						continue;
					bHasSoldier = true;
					soldiersList.add(item);
				}
			}
		}
		if (bHasSoldier){
			 noSoldierTip.setVisibility(View.GONE);
		}
		else{
			// With nothing to heal, the tip's visibility is left as it was.
			if(actionType != TargetAction.HealSoldier){
				noSoldierTip.setVisibility(View.VISIBLE);
			}
		}
		
		clearGrid();
		gridView = (TargetInfoGridView)findViewById(R.id.target_info_soldiers_gridview);
		// soldiersList is never null at this point; the adapter is set only when at least one
		// soldier or resource row exists.
		if (resourceList.size() > 0 || (soldiersList != null && soldiersList.size() > 0)){
			gridView.setAdapter(new SoldierListAdapter(context, soldiersList,resourceList,actionType));
		}else {
			if (actionType == TargetAction.HealSoldier) {
				// When there is nothing to heal and no revive is running (reviveDuration not above
				// 0), context must be a BuildingChurchActivity, because the cast below fails
				// otherwise.
				setVisibility(View.GONE);
				// 没有可治疗的士兵
				if(SessionState.getInstance().currentCity.reviveDuration>0){
				}else {
					((BuildingChurchActivity) context).showHealTab();
				}
			}
		}
	}
}
