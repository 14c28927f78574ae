/*
 * Draws one resource cell, an icon plus a number, for wood, stone, iron, food, gold or gems, with
 * the colour telling whether the amount is a problem. Each constructor fills the same layout from
 * a different source: a ready-made text, a Building's consume costs, or a BuildingInfo's amounts.
 * The last two compare against the current city's stock from SessionState. A key outside the six
 * leaves icon and number as inflated, though the text constructor still applies its minus-sign
 * rule. Every count gets the bold typeface from ScreenAdapter.loadFont.
 */
package com.minelor.kings_empire.activity.building;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.utils.ScreenAdapter;

public class ResourceView extends RelativeLayout {
	private TextView countText;
	private Context context;
	private Building resource;
	private String text = "";
	private ImageView icon;
	/**
	 * City snapshot from SessionState, read only by the two constructors that compare against
	 * stock.
	 */
	private CityInfo state;
	
	/**
	 * Shows value as given, except that a leading minus sign is dropped and turns the number red;
	 * key and value must be non-null, since both are dereferenced.
	 */
	public ResourceView(Context context, String key, String value) {
		super(context);
		this.context = context;
		this.text = value;

		// Inflating with this view as root returns this view, so every lookup below searches the
		// cell itself.
		ViewGroup layout = (ViewGroup) LayoutInflater.from(this.context)
				.inflate(R.layout.building_resource_gv_layout, this);
		ScreenAdapter.scaleGroup(layout);

		this.icon = (ImageView) layout.findViewById(R.id.dialog_image_stone);
		this.countText = (TextView) layout.findViewById(R.id.dialog_stone_count);
		
		if (key.equals("wood")) {
			icon.setBackgroundResource(R.drawable.icon_wood);
			countText.setText(this.text + "");
		} else if (key.equals("stone")) {
			icon.setBackgroundResource(R.drawable.icon_stone);
			countText.setText(this.text + "");
		} else if (key.equals("iron")) {
			icon.setBackgroundResource(R.drawable.icon_iron);
			countText.setText(this.text + "");
		} else if (key.equals("food")) {
			icon.setBackgroundResource(R.drawable.icon_food);
			countText.setText(this.text + "");
		} else if (key.equals("gold")) {
			icon.setBackgroundResource(R.drawable.icon_gold);
			countText.setText(this.text + "");
		} else if (key.equals("gems")) {
			icon.setBackgroundResource(R.drawable.icon_gems);
			countText.setText(this.text + "");
		}
		
		
		// For example "-250" shows as 250 in red and "80" as 80 in brown; this runs for every key,
		// so the sign rule applies even when no icon was set.
		if(this.text.startsWith("-"))
		{
			countText.setTextColor(getResources().getColor(R.color.red));
			this.countText.setText(this.text.substring(1) + "");
		}
		else
		{
			countText.setTextColor(getResources().getColor(R.color.color_brown));
		}

		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		this.countText.setTypeface(typeface);
	}

	/**
	 * Shows each cost from resource.consume in red when the city's stock of that resource is below
	 * it and in brown otherwise, so equal stock counts as enough: a wood cost of 500 with 300 in
	 * stock is red, and with 500 in stock it is brown.
	 */
	public ResourceView(Context context, String key, Building resource) {
		super(context);
		this.context = context;
		this.resource = resource;
		
		// The city is read once here and colours are set only in this constructor, so stock
		// changes after construction do not recolour the cell.
		this.state = SessionState.getInstance().currentCity;
		

		ViewGroup layout = (ViewGroup) LayoutInflater.from(this.context)
				.inflate(R.layout.building_resource_gv_layout, this);
		ScreenAdapter.scaleGroup(layout);

		this.icon = (ImageView) layout.findViewById(R.id.dialog_image_stone);
		this.countText = (TextView) layout.findViewById(R.id.dialog_stone_count);

		// The key picks the icon and also which consume getter is paired with which stock count;
		// each branch compares only its own resource.
		if (key.equals("wood")) {
			icon.setBackgroundResource(R.drawable.icon_wood);
			countText.setText(resource.consume.getWood() + "");
			if(state.resources.woodStock.count < resource.consume.getWood())
			{
				countText.setTextColor(getResources().getColor(R.color.red));
			}
			else
			{
				countText.setTextColor(getResources().getColor(R.color.color_brown));
			}
		} else if (key.equals("stone")) {
			icon.setBackgroundResource(R.drawable.icon_stone);
			countText.setText(resource.consume.getStone() + "");
			if(state.resources.stoneStock.count < resource.consume.getStone())
			{
				countText.setTextColor(getResources().getColor(R.color.red));
			}
			else
			{
				countText.setTextColor(getResources().getColor(R.color.color_brown));
			}
		} else if (key.equals("iron")) {
			icon.setBackgroundResource(R.drawable.icon_iron);
			countText.setText(resource.consume.getIron() + "");
			if(state.resources.ironStock.count < resource.consume.getIron())
			{
				countText.setTextColor(getResources().getColor(R.color.red));
			}
			else
			{
				countText.setTextColor(getResources().getColor(R.color.color_brown));
			}
		} else if (key.equals("food")) {
			icon.setBackgroundResource(R.drawable.icon_food);
			countText.setText(resource.consume.getFood() + "");
			if(state.resources.foodStock.count < resource.consume.getFood())
			{
				countText.setTextColor(getResources().getColor(R.color.red));
			}
			else
			{
				countText.setTextColor(getResources().getColor(R.color.color_brown));
			}
		} else if (key.equals("gold")) {
			icon.setBackgroundResource(R.drawable.icon_gold);
			countText.setText(resource.consume.getGold() + "");
			if(state.resources.goldStock.count < resource.consume.getGold())
			{
				countText.setTextColor(getResources().getColor(R.color.red));
			}
			else
			{
				countText.setTextColor(getResources().getColor(R.color.color_brown));
			}
		} else if (key.equals("gems")) {
			icon.setBackgroundResource(R.drawable.icon_gems);
			countText.setText(resource.consume.getGems() + "");
			if(state.resources.gemStock.count < resource.consume.getGems())
			{
				countText.setTextColor(getResources().getColor(R.color.red));
			}
			else
			{
				countText.setTextColor(getResources().getColor(R.color.color_brown));
			}
		}

		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		this.countText.setTypeface(typeface);
	}

	/**
	 * Shows BuildingInfo amounts, which may be negative: brown only when the amount is zero or
	 * more and the city's stock covers it, red otherwise.
	 */
	public ResourceView(Context context, String key, BuildingInfo resource) {
		super(context);
		this.context = context;
		this.state = SessionState.getInstance().currentCity;
		ViewGroup layout = (ViewGroup) LayoutInflater.from(this.context)
				.inflate(R.layout.building_resource_gv_layout, this);
		ScreenAdapter.scaleGroup(layout);

		this.icon = (ImageView) layout
				.findViewById(R.id.dialog_image_stone);
		this.countText = (TextView) layout.findViewById(R.id.dialog_stone_count);

		// Makes the cell clickable with a listener whose body is empty, so a tap does nothing
		// further.
		setOnClickListener(new EmptyClickListener(this));
		
		if (key.equals("wood")) {
			icon.setBackgroundResource(R.drawable.icon_wood);
			// Wood sets its text inside the branches but ends like the other resources: amount 100
			// with stock 50 shows a red 100, and amount -40 shows a red 40.
			if(state.resources.woodStock.count >= resource.getWood() 
					&& resource.getWood() >= 0)
			{
				countText.setText(resource.getWood() + "");
				countText.setTextColor(getResources().getColor(R.color.color_brown));
			}
			else
			{
				if(resource.getWood() >= 0)
				{
					countText.setTextColor(getResources().getColor(R.color.red));
					countText.setText(resource.getWood() + "");
				}
				else
				{
					countText.setTextColor(getResources().getColor(R.color.red));
					countText.setText(Math.abs(resource.getWood()) + "");
				}
				
			}
		} else if (key.equals("stone")) {
			icon.setBackgroundResource(R.drawable.icon_stone);
			// Math.abs hides the sign, so -40 and 40 both read 40; the colour check below tells
			// them apart by turning any negative amount red.
			countText.setText(Math.abs(resource.getStone()) + "");
			if(state.resources.stoneStock.count >= resource.getStone() 
					&& resource.getStone() >= 0)
			{
				countText.setTextColor(getResources().getColor(R.color.color_brown));
			}
			else
			{
				countText.setTextColor(getResources().getColor(R.color.red));
			}
		} else if (key.equals("iron")) {
			icon.setBackgroundResource(R.drawable.icon_iron);
			countText.setText(Math.abs(resource.getIron()) + "");
			if(state.resources.ironStock.count >= resource.getIron() 
					&& resource.getIron() >= 0)
			{
				countText.setTextColor(getResources().getColor(R.color.color_brown));
			}
			else
			{
				countText.setTextColor(getResources().getColor(R.color.red));
			}
		} else if (key.equals("food")) {
			icon.setBackgroundResource(R.drawable.icon_food);
			countText.setText(Math.abs(resource.getFood()) + "");
			if(state.resources.foodStock.count >= resource.getFood() 
					&& resource.getFood() >= 0)
			{
				countText.setTextColor(getResources().getColor(R.color.color_brown));
			}
			else
			{
				countText.setTextColor(getResources().getColor(R.color.red));
			}
		} else if (key.equals("gold")) {
			icon.setBackgroundResource(R.drawable.icon_gold);
			countText.setText(Math.abs(resource.getGold()) + "");
			if(state.resources.goldStock.count >= resource.getGold() 
					&& resource.getGold() >= 0)
			{
				countText.setTextColor(getResources().getColor(R.color.color_brown));
			}
			else
			{
				countText.setTextColor(getResources().getColor(R.color.red));
			}
		} else if (key.equals("gems")) {
			icon.setBackgroundResource(R.drawable.icon_gems);
			// Gems are shown without Math.abs, so a negative amount keeps its minus sign; it still
			// turns red by the same check.
			countText.setText(resource.getGems() + "");
			if(state.resources.gemStock.count >= resource.getGems() 
					&& resource.getGems() >= 0)
			{
				countText.setTextColor(getResources().getColor(R.color.color_brown));
			}
			else
			{
				countText.setTextColor(getResources().getColor(R.color.red));
			}
		}

		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		this.countText.setTypeface(typeface);
	}
}
