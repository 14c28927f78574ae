/*
 * Shows the details of a capital passed in as the serializable "capital" extra, filling the text
 * fields in onCreate. It hides the look button when there is no distinct owner alliance. The
 * location button switches the main game to the region view and schedules a CapitalDetailTask with
 * the capital's cell. It then sets result 1 so the calling CapitalCityActivity also finishes. The
 * other clicks show the description dialog, open help with "senate_guide", open the embassy search
 * for the owner alliance, or close this screen.
 */
package com.minelor.kings_empire.activity.capital;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.building.ItemHeaderDialog;
import com.minelor.kings_empire.activity.building.embassy.BuildingEmbassyCheckSearchActivity;
import com.minelor.kings_empire.c.territory.Territory;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;
import com.minelor.kings_empire.utils.tuple.CellPosition;

public class CapitalDetailActivity extends BaseActivity implements View.OnClickListener{
    private Button backButton;
    private Button helpButton;
    private Button locationButton;
    private Button lookButton;
    private TextView capitalNameText;
    private TextView coordinatesText;
    private TextView citiesText;
    private TextView allianceText;
    private TextView developmentText;

	private ImageView titleImage1;
	private ImageView titleImage2;
    private ImageView titleImage3;
    private ImageView titleImage4;
    
    /**
     * Loaded when the instance is constructed, before onCreate runs.
     */
    private Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
    
    /**
     * Set once in onCreate from the extras; every handler except back and help reads it, so it
     * must be non-null.
     */
    private Territory capital = null;
    
    private void showDescription()
    {
    	// The description key uses the type name with spaces removed, characters 1 to 4: a name
    	// "AbcdEfg" gives "desc_capital_bcdE". Fewer than five characters would throw
    	// StringIndexOutOfBoundsException.
    	String nameStr = capital.getTypeInfo().getName().replaceAll(" ", "");
    	String descStrKey = String.format("desc_capital_%s", nameStr.substring(1, 5));

    	String descStr = AppUtils.getStringByName(descStrKey);
    	ItemHeaderDialog.createFromDrawable(getResources().getDrawable(R.drawable.capital), capital.name, descStr, this).show();  	
    }
    
    @Override
    public void onClick(View v) 
    {
        switch(v.getId())
        {
            case R.id.common_view_back_btn:
            	ScreenAdapter.finishWithPushUp( this );
                break;
            case R.id.common_view_help_btn:
            	Intent helper = new Intent();
        		helper.putExtra("bottom_string", "senate_guide");
        		helper.setClass(this, GameHelpActivity.class);
        		startActivity(helper);
            	break;
            // All four title images open the same description dialog.
            case R.id.image_title1:
            	showDescription();

            	break;
            case R.id.image_title2:
            	showDescription();
            	break;
            case R.id.image_title3:
            	showDescription();
            	break;
            case R.id.image_title4:
            	showDescription();
            	break;
            case R.id.button_location:
            	int x = capital.getOriginX();
                int y = capital.getOriginY();
                
                // 移动屏幕的坐标
                CellPosition position = new CellPosition(y, x);
                
                // back to world
                MainGameActivity.getInstance().bottomBar.showRegionArea();
                
                // move there when world init
                CapitalDetailTask task = new CapitalDetailTask(this, position );
                org.cocos2d.e.c.f().d().a(task);
                
                // notify return to main and finish
                setResult(1);
                // Result 1 must be set before finishing: CapitalCityActivity finishes on it, so
                // the world view is what remains on screen.
                ScreenAdapter.finishWithPushUp(this);
            	break;
            case R.id.button_look:
            	// Passes the owner alliance id as "a_id" and tags the caller with "from" =
            	// "capital".
            	Intent look = new Intent(this,BuildingEmbassyCheckSearchActivity.class);
                look.putExtra("a_id",capital.getOwnerAllianceId());
                look.putExtra("from","capital");
                startActivity(look);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            	break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capital_detail_activity);
        // Requires extras holding a Territory under "capital"; without it capital is null and the
        // field setup below fails.
        capital = (Territory)this.getIntent().getExtras().get("capital");
        
        ScreenAdapter.scaleGroup((ViewGroup)findViewById(R.id.mainLayout));

        backButton = (Button)findViewById(R.id.common_view_back_btn);
        helpButton = (Button)findViewById(R.id.common_view_help_btn);
        locationButton = (Button)findViewById(R.id.button_location);
        lookButton = (Button)findViewById(R.id.button_look);

        allianceText = (TextView)findViewById(R.id.text_capital_alliance_name);
        capitalNameText = (TextView)findViewById(R.id.capital_name);
        citiesText = (TextView)findViewById(R.id.text_capital_cities);
        coordinatesText = (TextView)findViewById(R.id.text_capital_coordinates);
        developmentText = (TextView)findViewById(R.id.text_capital_development);
        
        citiesText.setTypeface(typeface);
        coordinatesText.setTypeface(typeface);
        capitalNameText.setTypeface(typeface);
        developmentText.setTypeface(typeface);
        allianceText.setTypeface(typeface);
        locationButton.setTypeface(typeface);
        lookButton.setTypeface(typeface);
        
        titleImage1 = (ImageView) findViewById(R.id.image_title1);
        titleImage2 = (ImageView) findViewById(R.id.image_title2);
        titleImage3 = (ImageView) findViewById(R.id.image_title3);
        titleImage4 = (ImageView) findViewById(R.id.image_title4);
       
        TextView tvName = (TextView)findViewById(R.id.coord_name);
        TextView allianceName = (TextView)findViewById(R.id.alliance_name);
        TextView citiesName = (TextView)findViewById(R.id.cities_name);
        TextView developmentName = (TextView)findViewById(R.id.deve_name);
        TextView capitalName = (TextView)findViewById(R.id.capital_name);
        TextView backbutton_name = (TextView) findViewById(R.id.common_view_tile_textview);
              
        tvName.setTypeface(typeface);
        allianceName.setTypeface(typeface);
        citiesName.setTypeface(typeface);
        developmentName.setTypeface(typeface);
        capitalName.setTypeface(typeface);
        backbutton_name.setTypeface(typeface);
        allianceText.setTypeface(typeface);
        lookButton.setTypeface(typeface);
        capitalNameText.setTypeface(typeface);
        locationButton.setTypeface(typeface);
        
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);
        
        titleImage1.setOnClickListener(this);
        titleImage2.setOnClickListener(this);
        titleImage3.setOnClickListener(this);
        titleImage4.setOnClickListener(this);

        capitalNameText.setText(capital.name);
        allianceText.setText(capital.getOwnerAllianceName());
        // Coordinates are shown as "x,y", without the brackets the city screen uses.
        coordinatesText.setText(capital.getOriginX()+","+capital.getOriginY());
        citiesText.setText(capital.getCitiesCount() + "");
        developmentText.setText(capital.getDevelopment()+"");
        
        // a capital without an owner alliance has nothing to look up
        if(capital.getOwnerAllianceName() == null || capital.getOwnerAllianceName().equals(capital.name))
        {
        	// An alliance name equal to the capital's own name is treated the same as a missing
        	// one.
        	lookButton.setVisibility(View.GONE);
        }
    }
}
