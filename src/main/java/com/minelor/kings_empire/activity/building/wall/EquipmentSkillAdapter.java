/*
 * Lists a tower's skills with views built up front in the constructor and keyed by index. A list
 * of exactly one skill gets a single EquipmentSkillItemView; any other size gets one
 * EquipmentSkillMultiItemView per entry, and an empty list gets none. getView ignores convertView
 * and returns the prebuilt view for the position after binding its skill.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.minelor.kings_empire.city.Skill;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EquipmentSkillAdapter extends BaseAdapter {

	public EquipmentSkillAdapter(Context context, List skillList) {
		super();
		this.viewsByIndex = new HashMap();
		this.context = context;
		this.items = skillList;

		// A single skill uses its own layout
		if (skillList.size() != 1) {

			for (int i = 0; i < skillList.size(); ++i) {
				EquipmentSkillMultiItemView itemView = new EquipmentSkillMultiItemView(context);

				this.viewsByIndex.put(i, itemView);

			}

		} else {
			EquipmentSkillItemView itemView = new EquipmentSkillItemView(context);
			this.viewsByIndex.put(0, itemView);
		}

	}

	private Map viewsByIndex;

	private Context context;

	private List items;

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the index itself, not the Skill.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout wallEquipmentView;

		// This check must match the constructor's, because the cast depends on which view type was
		// stored.
		if (this.items.size() == 1) {

			wallEquipmentView = (EquipmentSkillItemView) this.viewsByIndex.get(0);
			((EquipmentSkillItemView) wallEquipmentView).setSkill((Skill) this.items.get(position));

		} else {

			wallEquipmentView = (EquipmentSkillMultiItemView) this.viewsByIndex.get(position);
			((EquipmentSkillMultiItemView) wallEquipmentView).setSkill((Skill) this.items.get(position));

		}

		return wallEquipmentView;
	}
}
