/*
 * Feeds the dispatch grid from the soldier list or, when that list is empty, from the resource
 * list, never a mix of the two. Each row binds a SoldierGridItemView made for the action type, and
 * reuses a recycled cell when one is given. Both lists must be non-null.
 */
package com.minelor.kings_empire.activity.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.model.train.SoldierInfo;

import java.util.List;
import java.util.UUID;

public final class SoldierListAdapter extends BaseAdapter {
	private Context context;
	private List soldiers;
	private List resources;
	private TargetAction actionType=null;
	public SoldierListAdapter(Context context,List soldiers,List resources,TargetAction actionType)
	{
		this.context=context;
		this.actionType=actionType;
		this.soldiers=soldiers;
		this.resources=resources;
	}
	@Override
	public final int getCount() {
		// Soldiers take precedence. For example, 3 soldiers and 5 resources give 3 rows, while 0
		// soldiers and 5 resources give 5.
		if(soldiers.size()>0)
		{
			return soldiers.size();
		}
		else if(resources.size()>0)
		{
			return resources.size();
		}
		return 0;
	}

	@Override
	public final Object getItem(int arg0) {
		// Positions serve as both item and id; the data itself is bound in getView.
		return arg0;
	}

	@Override
	public final long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public final View getView(int arg0, View arg1, ViewGroup arg2) {
		SoldierGridItemView itemView=null;
		if (arg1==null) {
			itemView=new SoldierGridItemView(this.context,actionType);	
		}else {
			// A recycled view is cast to SoldierGridItemView, the only type this adapter creates.
			itemView=(SoldierGridItemView)arg1;	
		}
		// Every bind gives the cell a fresh random id.
		itemView.setUUID(UUID.randomUUID());
		if(soldiers.size()>0)
		{
			SoldierInfo data=(SoldierInfo)soldiers.get(arg0);
			itemView.setSoldier(data);
		}
		else
		{
			ResourceStock data=(ResourceStock)resources.get(arg0);
			itemView.setRes(data);
		}
		
		return itemView;
	}
	

}
