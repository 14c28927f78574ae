/*
 * Builds a skill row by inflating equipment_skill_item into itself, scaling it for the screen and
 * setting bold Georgia on both labels. setSkill then fills those labels from a Skill, so the
 * constructor's view lookups must have succeeded before any setSkill call.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.city.Skill;
import com.minelor.kings_empire.utils.ScreenAdapter;

/**
 * Row for one skill in a list of several. A skill named Attack with value 10 shows "Attack:" and
 * "10".
 */
public final class EquipmentSkillMultiItemView extends RelativeLayout {

	public EquipmentSkillMultiItemView(Context context) {
		super(context);

		LayoutInflater mInflater = LayoutInflater.from(context);
		// With this as the root, the layout is attached to this view and the root is returned, so
		// scaleGroup scales the whole row.
		ViewGroup inflate = (ViewGroup) mInflater.inflate(R.layout.equipment_skill_item, this);

		ScreenAdapter.scaleGroup(inflate);

		this.nameText = (TextView) this.findViewById(R.id.equipment_skill_name_tview);
		this.valueText = (TextView) this.findViewById(R.id.equipment_skill_value_tview);

		Typeface style = ScreenAdapter.loadFont("Georgia Bold.ttf");

		this.nameText.setTypeface(style);
		this.valueText.setTypeface(style);

		// Its only effect is clearing the background.
		this.setOnClickListener(new SkillItemClickListener(this));
	}

	private Skill item;

	private TextView nameText;
	private TextView valueText;

	/**
	 * item must not be null, because its name and value are read at once.
	 */
	public final void setSkill(Skill item) {
		this.item = item;
		this.nameText.setText(item.name + ":");
		this.valueText.setText(String.valueOf(item.value));
	}

}
