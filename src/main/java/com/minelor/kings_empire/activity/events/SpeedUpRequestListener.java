/*
 * Confirm handler of the speed-up dialog. It builds a speed_up request with the gem amount the
 * dialog shows and picks the endpoint by task type. The HTTP verb goes in a _method parameter. The
 * request is queued with the row as callback.
 */
package com.minelor.kings_empire.activity.events;

import android.view.View;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.model.train.Skill;
import com.minelor.kings_empire.network.ActionQueue;

import java.util.HashMap;

final class SpeedUpRequestListener
	implements View.OnClickListener
{
	SpeedUpRequestListener(EventItemView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		if (owner.speedUpDialog != null)
		{
			HashMap params = new HashMap();
			params.put("do", "speed_up");
			params.put("gems", owner.speedUpDialog.getGemAmount());
			String url = "";
			switch (owner.event.eventType)
			{
			case skill:
				// For skills and buildings, the id in the path comes from the linked model object,
				// not from the task.
				Skill skill = (Skill) owner.event.linked;
				url = String.format("skills/%d", Long.valueOf(skill.cityId));
				params.put("_method", "put");
				break;
			case building:
				Building building = (Building) owner.event.linked;
				// Wall repair uses the delete method on repair_city_wall, with the current city's
				// id.
				if (building.buildingType==BuildingType.CityWallsRepair)
				{
					params.put("_method", "delete");
					url = String.format("repair_city_wall/%d", Long.valueOf(SessionState.getInstance().currentCity.cityId));
				}
				else
				{
					url = String.format("buildings/%d", Long.valueOf(building.cityId));
					params.put("_method", "put");
				}
				break;
			case train:
				// Training speed-ups use the delete method on the recruit event.
				url = String.format("recruit_events/%d", Long.valueOf(owner.event.cityId));
				params.put("_method", "delete");
				break;
			case tower:
				url = String.format("towers/%d", Long.valueOf(owner.event.cityId));
				params.put("_method", "put");
				break;
			case revive:
				url = String.format("cities/%d", Long.valueOf(SessionState.getInstance().currentCity.cityId));
				// Revive replaces the do value set above and targets the current city.
				params.put("do", "revive_soldier_speed_up");
				params.put("_method", "put");
				break;
			default:
				break;
			}
			// we also need to lock the view
			owner.actionButton.setEnabled(false);
			owner.speedUpDialog.dismiss();
			ActionQueue.getInstance().add(params, url, owner);
		}
	}

	final EventItemView owner;
}
