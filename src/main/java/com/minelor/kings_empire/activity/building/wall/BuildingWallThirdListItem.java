/*
 * Holds the wall's equipment grid. loadEquipmentAdapter builds a new WallEquipmentAdapter and
 * subscribes to the wall's equipment_list key. Each event then posts an adapter rebuild to the UI
 * thread while the repair section is not ready. clearEquipmentList undoes the subscription and
 * clears every tower's listeners.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.Tower;
import com.minelor.kings_empire.city.Wall;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.events.EventListener;

import java.util.Iterator;

/**
 * 装备列表界面
 *  
 */
public class BuildingWallThirdListItem extends RelativeLayout implements
		EventListener {

	// Fields.
	Context context;
	BuildingWallThirdListItemGridView gridView;
	public WallEquipmentAdapter adapter;
	private BuildingWallSecondListItem secondItem;

	// Methods.
	public BuildingWallThirdListItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		LayoutInflater.from(this.context).inflate(
				R.layout.building_wall_third_list_item, this);
		this.gridView = (BuildingWallThirdListItemGridView) this
				.findViewById(R.id.wall_grid_view);

	}

	/**
	 * 清空数据
	 */
	public final void clearEquipmentList() {
		Wall currentWall = SessionState.getInstance().currentCity.wall;
		if (currentWall != null) {
			currentWall.removeKey(this, "equipment_list");
			// Every tower on the wall loses all its listeners, whoever registered them.
			Iterator iterator = SessionState.getInstance().currentCity.wall.towers.iterator();
			while (iterator.hasNext()) {
				((Tower) iterator.next()).clearListeners();
			}

		}
	}

	/**
	 * 装备列表改变时 更新GridView显示
	 */
	@Override
	public final void onEvent(String key) {
		// secondItem must be linked through setSecondItem before the first event, since it is read
		// here without a null check.
		if (!this.secondItem.ready) {
			RebuildAdapterRunnable rebuild = new RebuildAdapterRunnable(this);
			AppUtils.currentActivity.runOnUiThread(rebuild);
		}

	}

	/**
	 * 装备列表生成
	 */
	public final void loadEquipmentAdapter() {
		// Each call replaces any earlier adapter with a fresh one; the wall must be loaded, since
		// it is dereferenced without a check.
		this.adapter = new WallEquipmentAdapter(this.context);
		gridView.setAdapter(this.adapter);
		SessionState.getInstance().currentCity.wall.addListener(this,
				"equipment_list");
	}

	public void setSecondItem(BuildingWallSecondListItem second){
		this.secondItem = second;
	}

}
