/*
 * Fills the move-city dialog's value views from the cost reply. It shows the current city's name
 * and old position, the dialog's target position, and the gem cost read from the reply's consume
 * object.
 */
package com.minelor.kings_empire.activity.map;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.city2.BuildingInfo;

import org.json.JSONObject;

final class MoveCityUpdateTask implements Runnable {
	final MoveCityDialog dialog;

	private final JSONObject json;

	MoveCityUpdateTask(MoveCityDialog dialog,JSONObject json) {
		this.dialog=dialog;
		this.json=json;
	}

	@Override
	public final void run() {
		BuildingInfo consume=new BuildingInfo(this.json.optJSONObject("consume"));
		CityInfo currentCityInfo=SessionState.getInstance().currentCity;
		this.dialog.cityNameView.setText(currentCityInfo.cityName);
		// Both positions use the "(x, y)" form. For example, posX 12 and posY 7 give "(12, 7)".
		String oldPoistion=String.format("(%d, %d)", currentCityInfo.posX,currentCityInfo.posY);
		this.dialog.oldPositionView.setText(oldPoistion);
		String updatedPoistion=String.format("(%d, %d)", this.dialog.posX,this.dialog.posY);
		this.dialog.newPositionView.setText(updatedPoistion);
		this.dialog.requiredView.setText(String.valueOf(consume.getGems()));
	}
	
}
