/*
 * Shows one side's army from the session's current battle in a grid. onCreate reads the
 * "soilder_type" extra and picks the attacker army for 1 or the defender army for 2 from
 * SessionState's player data. It labels the screen with that side's alliance name.
 * refreshTroopList then keeps only soldiers with a positive count and either fills the grid or
 * shows the empty-state text.
 */
package com.minelor.kings_empire.activity.capital;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class CapitalBattleActivity extends BaseActivity{
	private Button backButton;
	private TextView troopTypeText;
	private TextView noSoldierText;
	private GridView troopGrid;
	
	/**
	 * Raw list of SoldierInfo. It stays the empty list made in onCreate when the extra is missing
	 * or not 1 or 2, or when there is no player data or battle, so the empty-state text is shown.
	 */
	private ArrayList troops;
	
	/**
	 * Builds a fresh list and adapter on every call, so a soldier whose count drops to zero
	 * vanishes on the next refresh; counts 5, 0, 3 give a two-cell grid.
	 */
	private void refreshTroopList()
	{
		ArrayList activeTroopList = new ArrayList();
		
		Iterator it = (troops).iterator();		
		while(it.hasNext())
		{
			SoldierInfo soldier =(SoldierInfo) it.next(); 
			if(soldier.getCount() > 0)
			{
				activeTroopList.add(soldier);
			}
		}
		
		// The grid and the empty-state text are kept mutually exclusive: exactly one of them is
		// visible after each refresh.
		if(activeTroopList.size() > 0)
		{
			troopGrid.setVisibility(View.VISIBLE);
			noSoldierText.setVisibility(View.GONE);
			SoldierAdapter troopAdapter = new SoldierAdapter(this, activeTroopList);
			troopGrid.setAdapter(troopAdapter);
		}
		else
		{
			troopGrid.setVisibility(View.GONE);
			noSoldierText.setVisibility(View.VISIBLE);
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.troops_activity);

        ScreenAdapter.scaleGroup((ViewGroup)findViewById(R.id.mainLayout));

        Typeface georgia_bold = ScreenAdapter.loadFont("Georgia Bold.ttf");
         
        backButton = (Button)findViewById(R.id.common_view_back_btn);
        troopTypeText = (TextView) findViewById(R.id.troopsType);
        noSoldierText = (TextView) findViewById(R.id.no_soldier_tv);
        noSoldierText.setTypeface(georgia_bold);
        troopTypeText.setTypeface(georgia_bold);
        
        backButton.setOnClickListener(new CapitalBattleClickListener(this));
       
        troopGrid = (GridView)findViewById(R.id.gridView);
        
        troops = new ArrayList();
        
        int troopType = getIntent().getIntExtra("soilder_type", -1);
        
        if(SessionState.getInstance().playerData != null && SessionState.getInstance().playerData.getBattle() != null )
        {
	       if( troopType == 1)
	        {
	        	troops = SessionState.getInstance().playerData.getBattle().getAttackerArmy();
	        	troopTypeText.setText(SessionState.getInstance().playerData.getBattle().getAttackerAllianceName());
	        }
        	else if(troopType == 2)
        	{
        		troops = SessionState.getInstance().playerData.getBattle().getDefenderArmy();
        		troopTypeText.setText(SessionState.getInstance().playerData.getBattle().getDefenderAllianceName());
        	}
        }
        
        refreshTroopList();
    }
}
