/*
 * An activity that shows the target-info screen for one map action on one tile. onCreate reads the
 * tile, come_from and action_type extras from the Intent. It fills the first list item with what
 * the current city can send and binds the second item to the action and tile. It then sets the
 * title from the action type. onActivityResult passes a returned pick on to the second item.
 * onDestroy re-enables the region menu buttons and resets the transport counts kept on the current
 * city's shared soldier and resource objects.
 */
package com.minelor.kings_empire.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.map.MapTile;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.List;

public class MapTargetInfoActivity extends BaseActivity {
	private TextView titleView;
	private Button backButton;
	private RelativeLayout mainLayout;
	public TargetAction actionType;
	public MapTile tile;
	String comeFrom;
	
	private TargetInfoListSecondItem secondItem;
	private TargetInfoListFirstItem firstItem;
	
	public DispatchSoldierDialog soldierDialog;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(comeFrom != null && !comeFrom.equals("")){
			ScreenAdapter.finishWithSlide(this);
		}
		else {
			ScreenAdapter.finishWithPushUp(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data != null){
		// A missing "item" extra arrives as -1 and is still passed to showItem; nothing is
		// forwarded when data is null.
		int item = data.getIntExtra("item", -1);
		String url = data.getStringExtra("url");
		String name = data.getStringExtra("name");
			secondItem.showItem(item, url, name);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_target_info_activity);

		// Any of these extras may be null if the caller did not supply it; a null action matches
		// no title branch below.
		tile = (MapTile)getIntent().getSerializableExtra("tile");
		comeFrom = getIntent().getStringExtra("come_from");
		actionType = (TargetAction)getIntent().getSerializableExtra("action_type");
		
		mainLayout = (RelativeLayout)findViewById(R.id.mainLayout);
		ScreenAdapter.scaleGroup(mainLayout);
		
		findViewById(R.id.contentBannerImg).setVisibility(View.INVISIBLE);
		findViewById(R.id.common_view_help_btn).setVisibility(View.INVISIBLE);
		
		titleView = (TextView) findViewById(R.id.common_view_tile_textview);
		backButton = (Button) findViewById(R.id.common_view_back_btn);
		// Public so that other classes can reach the dispatch dialog inside this layout.
		soldierDialog = (DispatchSoldierDialog)findViewById(R.id.dispath_soldier);
		firstItem = (TargetInfoListFirstItem)findViewById(R.id.target_info_first_item);
		secondItem = (TargetInfoListSecondItem)findViewById(R.id.target_info_second_item);
		// The first item builds its grid from SessionState's current city for this action; the
		// second item gets the action and the tile.
		firstItem.setAttackType(actionType);
		secondItem.bind(actionType,tile);
		backButton.setOnClickListener(new MapTargetActionClickListener(this));
	
		// Reinforce and RinforceCapital share one title string; any other action, such as
		// HealSoldier, leaves the layout's own title text.
		if (actionType == TargetAction.Attack){
			titleView.setText(getResources().getString(R.string.region_menu_attack));
		}
		else if (actionType == TargetAction.occupy)
		{
			titleView.setText(getResources().getString(R.string.region_menu_occupy));
		}
		else if(actionType == TargetAction.scout)
		{
			titleView.setText(getResources().getString(R.string.region_menu_spy));
		}
		else if(actionType == TargetAction.dispatch)
		{
			titleView.setText(getResources().getString(R.string.dispatch));
		}
		else if(actionType == TargetAction.transport)
		{
			titleView.setText(getResources().getString(R.string.transport));
		}
		else if(actionType == TargetAction.reinforce)
		{
			titleView.setText(getResources().getString(R.string.reinforce));
		} 
		else if(actionType == TargetAction.RinforceCapital)
		{
			titleView.setText(getResources().getString(R.string.reinforce));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}	

	@Override
	protected void onDestroy()
	{
		//设置派遣按钮能用
		MainGameActivity.getInstance().regionMenu.setButtonEnabled(true);
		secondItem.unbindListeners();
		//清空选择的transport值
		List<SoldierInfo> soldierList = SessionState.getInstance().currentCity.soldiers;
		// Counts are reset on the city's own SoldierInfo objects, which the list and dispatch
		// dialog read. Without this, the next target screen would start from the amounts chosen
		// here.
		for (int i = 0; i < soldierList.size(); i++){
			SoldierInfo item = soldierList.get(i);
			item.setTransportCount(0);
		}
		
		//清空资源stock中的transport值
		CityResources cityResource = SessionState.getInstance().currentCity.resources;
		 
		// All five stocks are reset, matching the five the transport list can show.
		cityResource.foodStock.setTransportCount(0);
		 
		cityResource.ironStock.setTransportCount(0);
		 
		cityResource.stoneStock.setTransportCount(0);
		
		cityResource.woodStock.setTransportCount(0);
		  
		cityResource.goldStock.setTransportCount(0);
		 
		super.onDestroy();
	}
}
