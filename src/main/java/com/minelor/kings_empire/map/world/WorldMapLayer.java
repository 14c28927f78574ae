/*
 * Builds and tears down the world-map scene. getInstance creates a single scene lazily and puts
 * one WorldMapLayer in it; that layer lays out the background, the world-name image and fourteen
 * MajorCityNode children on mapLayer, shows the progress indicator and registers with ActionQueue.
 * When onList delivers the capital list, each city node gets its Territory, marker, stage and
 * circle tasks are queued, and then onList or onReset hides the progress indicator. Each child is
 * added under a fixed number, so h() can look it up and call v() on it before clearing the
 * singleton.
 */
package com.minelor.kings_empire.map.world;

import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.c.territory.CapitalStage;
import com.minelor.kings_empire.c.territory.Territory;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListResetListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.system.AppInfo;

import java.util.ArrayList;

import org.cocos2d.e.l;

public final class WorldMapLayer extends org.cocos2d.d.a implements
		ListResetListener {
	/**
	 * Holds the map children under fixed numbers: 123 background, 124 world name, 1002 to 1015
	 * city nodes, 1503 to 1516 owner labels, 2003 to 2016 stage images, and 2100 and 2101 the
	 * circles.
	 */
	org.cocos2d.e.j mapLayer = new org.cocos2d.e.j();
	private WorldMapTouchHandler cameraPanel;
	/**
	 * Raw list of Territory objects; entry i belongs to capital id i + 1 and to the city node
	 * under i + 1002.
	 */
	ArrayList capitals;

	private WorldMapLayer() {
		mapLayer.a(960F, 840F);
		// Fourteen city nodes, ids 1 to 14, keyed 1002 to 1015, so onList can reach node i + 1
		// through key i + 1002.
		for (int i = 1; i < 15; i++) {
			mapLayer.a(new MajorCityNode(i), 1, i + 1000 + 1);
		}
		l bg = l.d("world_rsc/world.jpg");
		bg.b(0, 0);
		bg.a(2F);
		mapLayer.a(bg, 0, 123);
		// The short_language string resource picks the world-name image: zh-Hans gives the Chinese
		// image and anything else the English one; in debugMode the _lower variant is loaded
		// instead and a(1.5F) is applied to it.
		if (AppUtils.currentActivity.getResources().getString(
				com.rentevo.kingsempire.google.R.string.short_language).equals("zh-Hans")) {
			l zhText = null;
			if (AppInfo.debugMode) {
				zhText = l.d("world_elements/world_name_zh_lower.png");
			} else {
				zhText = l.d("world_elements/world_name_zh.png");
			}
			if (AppInfo.debugMode) {
				zhText.a(1.5F);
			}
			zhText.b(0, 0);
			mapLayer.a(zhText, 1, 124);
		} else {
			l enText = null;
			if (AppInfo.debugMode) {
				enText = l.d("world_elements/world_name_en_lower.png");
			} else {
				enText = l.d("world_elements/world_name_en.png");
			}
			if (AppInfo.debugMode) {
				enText.a(1.5F);
			}
			enText.b(0, 0);
			mapLayer.a(enText, 1, 124);
		}
		a(mapLayer, -1);
		cameraPanel = new WorldMapTouchHandler(org.cocos2d.i.e.a(480F, 715F), mapLayer);
		cameraPanel.c(0, 85);
		a(cameraPanel);
		capitals = new ArrayList();
		// The progress indicator is shown on the Android UI thread, and onList or onReset later
		// posts a task that hides it; the layer is then handed to ActionQueue with -1.
		AppUtils.currentActivity.runOnUiThread(new WorldMapOpenTask(this));
		ActionQueue.getInstance().add(-1, this);
	}

	// Map position of the capital with the given index (1..14), shifted by the offset.
	static org.cocos2d.i.c getCapitalPosition(int index, int offsetX, int offsetY) {
		org.cocos2d.i.c position;
		// Any index outside 1 to 14 yields null; for index 3 with the offsets (-25, -50) that
		// CapitalStageTask passes, the result is (240, 300).
		switch (index) {
		case 1:
			position = org.cocos2d.i.c.c(offsetX + 274, offsetY + 662);
			break;
		case 2:
			position = org.cocos2d.i.c.c(offsetX + 318, offsetY + 445);
			break;
		case 3:
			position = org.cocos2d.i.c.c(offsetX + 265, offsetY + 350);
			break;
		case 4:
			position = org.cocos2d.i.c.c(offsetX + 470, offsetY + 643);
			break;
		case 5:
			position = org.cocos2d.i.c.c(offsetX + 435, offsetY + 533);
			break;
		case 6:
			position = org.cocos2d.i.c.c(offsetX + 426, offsetY + 385);
			break;
		case 7:
			position = org.cocos2d.i.c.c(offsetX + 387, offsetY + 294);
			break;
		case 8:
			position = org.cocos2d.i.c.c(offsetX + 600, offsetY + 626);
			break;
		case 9:
			position = org.cocos2d.i.c.c(offsetX + 545, offsetY + 521);
			break;
		case 10:
			position = org.cocos2d.i.c.c(offsetX + 552, offsetY + 425);
			break;
		case 11:
			position = org.cocos2d.i.c.c(offsetX + 570, offsetY + 230);
			break;
		case 12:
			position = org.cocos2d.i.c.c(offsetX + 685, offsetY + 530);
			break;
		case 13:
			position = org.cocos2d.i.c.c(offsetX + 650, offsetY + 370);
			break;
		case 14:
			position = org.cocos2d.i.c.c(offsetX + 690, offsetY + 275);
			break;
		default:
			position = null;
			break;
		}
		return position;
	}

	/**
	 * Scales a city position by about 5/3 from a (160, 120) base, flips y against 399, and then
	 * clamps x to 240..713 and y to 172..700; for (60, 300), x = 160 + 100 = 260 and y = 120 + 99
	 * * 5/3 = 285, both inside their ranges.
	 */
	static org.cocos2d.i.c clampMapPoint(org.cocos2d.i.c point) {
		float x = 0;
		float y = 0;
		org.cocos2d.i.c basePoint = org.cocos2d.i.c.c(160F, 120F);
		x = basePoint.a + point.a * 1.66666666666667F;
		if (x > 713)
			x = 713;
		else if (x < 240)
			x = 240;
		y = basePoint.b + (399 - point.b) * 1.66666666666667F;
		if (y > 700)
			y = 700;
		else if (y < 172)
			y = 172;
		return org.cocos2d.i.c.c(x, y);
	}

	/**
	 * Builds the scene only on the first call and adds the layer under 3, so getActive can find it
	 * with instance.b(3); later calls return the same scene until h() nulls it.
	 */
	public final static org.cocos2d.d.b getInstance() {
		if (instance == null) {
			instance = org.cocos2d.d.b.b();
			WorldMapLayer worldMapLayer = new WorldMapLayer();
			instance.a(worldMapLayer, 0, 3);
		}
		org.cocos2d.e.c.f();
		return instance;
	}

	/**
	 * Returns null before the first getInstance and after h().
	 */
	public final static WorldMapLayer getActive() {
		return (instance != null) ? ((WorldMapLayer) instance.b(3)) : null;
	}

	@Override
	public void onReset() {
		AppUtils.currentActivity.runOnUiThread(new WorldRefreshAltTask(this));
	}

	@Override
	public void onList(ArrayList newCapitals) {
		// When S is false the list is ignored and no hide-progress task is posted.
		if (S) {
			capitals = newCapitals;
			cameraPanel.selectOnTouch = true;

			if (capitals != null) {
				// Entry i is capital id i + 1 and its node sits under i + 1002; an owner label is
				// queued only when the alliance id is above zero, and a stage image only when the
				// stage is not CapitalStagePeace.
				for (int i = 0; i < capitals.size(); i++) {
					Territory capital = (Territory) capitals.get(i);
					MajorCityNode cityNode = (MajorCityNode) mapLayer
							.b(i + 1000 + 1 + 1);
					if (capital != null) {
						cityNode.city = capital;
					}
					if (capital.getOwnerAllianceId() > 0) {
						org.cocos2d.e.c.f().d().a(
								new CapitalMarkerTask(this, capital, i + 1));
					}
					if (capital.getStage() != CapitalStage.CapitalStagePeace) {
						org.cocos2d.e.c.f().d().a(new CapitalStageTask(this, i + 1, capital));
					}
				}
				capitals.get(SessionState.getInstance().currentCity.majorCity - 1);
				// The circle for the player's own city is queued once per list, after the
				// per-capital tasks.
				org.cocos2d.e.c.f()
						.d()
						.a(
								new CapitalCircleTask(this));
			}
			// This runs even when the list is null, so the progress indicator is hidden either
			// way.
			AppUtils.currentActivity.runOnUiThread(new WorldRefreshTask(this));
		}
	}

	@SuppressWarnings("unchecked")
	public final void c() {
		cameraPanel.a(1F);
		WorldMapTouchHandler worldCamera1 = cameraPanel;
		// Starts the view at half the minimum bounds, clamped into [min, max] on each axis; with
		// minX -480 and minY -300 the target is (-240, -150), which stays as is when both values
		// lie within range.
		org.cocos2d.i.c offset1 = org.cocos2d.i.c.c(cameraPanel.minX / 2.0F, cameraPanel.minY / 2.0F);
		worldCamera1.setMapOffset(org.cocos2d.i.c.c(
				Math.max(Math.min(offset1.a, worldCamera1.maxX),
						worldCamera1.minX), Math.max(Math.min(offset1.b,
						worldCamera1.maxY), worldCamera1.minY)));
		// The loading view is hidden on the UI thread, and the base c() runs after that.
		MainGameActivity.getInstance().runOnUiThread(new HideLoadingTask(this));
		super.c();
	}

	@SuppressWarnings("unchecked")
	public final void h() {
		// Each child is fetched by the number it was added under and v() is called on it; numbers
		// that were never filled, such as labels for capitals without an alliance, are skipped by
		// the null checks.
		l mapBg = (l) mapLayer.b(123);
		if (mapBg != null)
			mapBg.v();
		l mapText = (l) mapLayer.b(124);
		if (mapText != null)
			mapText.v();
		for (int i = 1; i < 15; i++) {
			MajorCityNode majorCityNode = (MajorCityNode) mapLayer
					.b(i + 1000 + 1);
			if (majorCityNode != null)
				majorCityNode.v();
		}
		for (int i = 1; i < 15; i++) {
			CapitalOwnerLabel capitalOwnerLabel = (CapitalOwnerLabel) mapLayer
					.b(i + 1502);
			if (capitalOwnerLabel != null)
				capitalOwnerLabel.v();
		}

		for (int i = 1; i < 15; i++) {
			l sprite = (l) mapLayer.b(i + 2002);
			if (sprite != null)
				sprite.v();
		}
		l circleScale1 = (l) mapLayer.b(2100);
		if (circleScale1 != null)
			circleScale1.v();

		l circleScale2 = (l) mapLayer.b(2100 + 1);
		if (circleScale2 != null)
			circleScale2.v();
		if (mapLayer != null) {
			mapLayer.v();
			mapLayer = null;
		}
		if (cameraPanel != null) {
			cameraPanel.v();
			cameraPanel = null;
		}
		if (capitals != null) {
			capitals.clear();
			capitals = null;
		}
		// Clearing the static scene makes the next getInstance build a fresh scene and layer.
		if (instance != null) {
			instance.v();
			instance = null;
		}
		super.h();
	}
	private static org.cocos2d.d.b instance;

}
