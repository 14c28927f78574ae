package com.minelor.kings_empire.utils.widget;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.utils.events.EventListener;

/**
 * One building on the city map. The node stands at the template's x and y; the building sprite
 * sits at the template's frame position and the name and level label at its label position, both
 * relative to the node.
 */
public final class BuildingWidget extends org.cocos2d.e.j implements EventListener
{
	private static final String WISHING_COUNT_KEY = "building_wishing_count";

	public final Building buildingData;
	public org.cocos2d.e.l buildingSprite;
	public BuildingTitleWidget infoLabel;
	FrameAnimationNode wishingWellGlow;

	public BuildingWidget(Building building)
	{
		buildingData = building;
		c(building.template.x, building.template.y);

		buildingSprite = org.cocos2d.e.l.a(building.getImagePath());
		buildingSprite.c(building.template.framePositionX, building.template.framePositionY);
		a(buildingSprite, 0);

		infoLabel = new BuildingTitleWidget();
		infoLabel.c(building.template.labelPositionX, building.template.labelPositionY);
		a(infoLabel, 1);
		refreshBuildingView();
	}

	/** The event the building sends when its level is set, e.g. "level_castle". */
	private String levelKey()
	{
		return String.format("%s_%s", "level", buildingData.template.key);
	}

	/**
	 * Shows the building's name and level on the label.
	 */
	public final void refreshBuildingView()
	{
		infoLabel.setTitleTexts(buildingData.getLocalizedName(), String.valueOf(buildingData.level),
				org.cocos2d.i.h.a(255, 210, 0));
	}

	/**
	 * Events come from the network thread, so the changes are queued to the engine thread.
	 */
	@Override
	public final void onEvent(String key)
	{
		if (levelKey().equals(key))
		{
			org.cocos2d.e.c.f().d().a(new WidgetRefreshTask(this));
		}
		else if (WISHING_COUNT_KEY.equals(key))
		{
			org.cocos2d.e.c.f().d().a(new GoodAnimationTask(this));
		}
	}

	/**
	 * Listens to its building while on the map; the wishing well also follows the city's
	 * wishing count, and shows its glow at once.
	 */
	@Override
	public final void c()
	{
		buildingData.addListener(this, levelKey());
		if (buildingData.buildingType == BuildingType.WISHING_WELL && SessionState.getInstance().currentCity != null)
		{
			SessionState.getInstance().currentCity.addListener(this, WISHING_COUNT_KEY);
			org.cocos2d.e.c.f().d().a(new GoodAnimationTask(this));
		}
		super.c();
	}

	@Override
	public final void h()
	{
		buildingData.removeKey(this, levelKey());
		if (SessionState.getInstance().currentCity != null)
		{
			SessionState.getInstance().currentCity.removeKey(this, WISHING_COUNT_KEY);
		}
		super.h();
	}
}
