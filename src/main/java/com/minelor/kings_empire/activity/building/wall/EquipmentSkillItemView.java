/*
 * One row in an equipment's skill list. The constructor inflates and scales a two-text layout,
 * applies the bold font and installs a click listener that clears the row's background; setSkill
 * fills the row in.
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
 * 装备技能视图
 * 
 */
public final class EquipmentSkillItemView extends RelativeLayout {
	
	private Skill skill;
	private TextView nameView;
	private TextView valueView;
	
	public EquipmentSkillItemView(Context context) {
		super(context);
		
		ViewGroup layout = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.equipment_skill_with_one_column_item, this);
		ScreenAdapter.scaleGroup(layout);
		
		nameView = (TextView)findViewById(R.id.equipment_skill_name_tview);
		valueView = (TextView)findViewById(R.id.equipment_skill_value_tview);
		
		Typeface modernFont = ScreenAdapter.loadFont("Georgia Bold.ttf");
		nameView.setTypeface(modernFont);
		valueView.setTypeface(modernFont);
		setOnClickListener(new EquipmentSkillClickListener(this));
	}
	
	public final void setSkill(Skill s) {
		skill = s;
		// The name gets a trailing colon and the value is shown through String.valueOf; a null
		// skill throws here.
		nameView.setText(skill.name+":");
		valueView.setText(String.valueOf(skill.value));
	}
	
}
