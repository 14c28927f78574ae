/*
 * Displays a capital territory and lets the player open its senate, museum, craftsman and detail
 * screens. onCreate either queues a load by the positive "capital_id" extra through ActionQueue,
 * with buttons disabled and the loading view shown, or takes SessionState's playerData directly.
 * Loaded results arrive in onList, which hands a single territory to setCapital. setCapital writes
 * it back into the session, subscribes to "capital_duration" events and redraws. Each event posts
 * a CapitalCityUpdateTask to the UI thread, and checkCapitalReload decides when to request fresh
 * data, nulling capital until onList delivers it.
 */
package com.minelor.kings_empire.activity.capital;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.c.territory.CapitalStage;
import com.minelor.kings_empire.c.territory.Territory;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListResetListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class CapitalCityActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener,ListResetListener,EventListener {
    private RelativeLayout senateLayout;
    private RelativeLayout museumLayout;
    private RelativeLayout craftsmanLayout;
    private RelativeLayout topBarLayout;
    private TextView coordinateText;
    private TextView allianceText;
    private TextView townText;
    private TextView warText;
    private TextView cityNameText;
    private TextView cityTypeText;
    /**
     * The territory being shown, subscribed to with this activity as listener; it is null while a
     * reload is pending, and updateView and checkCapitalReload then do nothing.
     */
    Territory capital;
    private ImageView typeImage;

    /**
     * Shown while an ActionQueue request is outstanding; onList and onReset hide it.
     */
    LoadingView loadingView;

    /**
     * Static, so the flag is shared by every instance and outlives one; onCreate forces it back to
     * false.
     */
    private static boolean panelOpen = false;

    /**
     * Lazily built cache from CapitalStage ordinal to a colour case in updateView; stages without
     * an entry keep 0 and fall to the default case.
     */
    private static int[] stageColorMap;

    private RelativeLayout areaUpLayout;
    private RelativeLayout areaDownLayout;
    private RelativeLayout areaBgLayout;
    private TextView areaUpText;
    private TextView areaDownText;
    private TextView scrollCityText;

    /**
     * Positive values trigger a network load in onCreate; the -1 default means use the session's
     * capital.
     */
    private int capitalId;

    private ImageButton circleButton = null;
    
    /**
     * Counts battle-stage checks; it starts at 1 and is incremented on each check, so the 30th,
     * 60th and later checks reload.
     */
    int clickCounter = 1;
    /**
     * Number of reloads triggered by an expired duration, capped at 2 and reset at the end of
     * onCreate.
     */
    int retryCount = 0;

    /**
     * Reloads the capital when its stage duration has run out (at most twice),
     * or on every 30th tick while the capital is in battle.
     */
    static void checkCapitalReload(CapitalCityActivity activity)
    {
        if(activity.capital != null)
        {
            // A duration of exactly 0 means the current stage's timer has run out.
            boolean expired = activity.capital.getDuration() == 0;
            if(expired)
            {
                // Expiry reloads happen at counts 0 and 1; once the count reaches 2, an expired
                // capital is left as is.
                if(activity.retryCount >= 2)
                {
                    return;
                }
                activity.retryCount++;
            }
            boolean reload;
            if(!expired && activity.capital.getStage() == CapitalStage.CapitalStageBattle)
            {
                // The post-increment compares the old value: with the counter at 30 this check
                // reloads and leaves it at 31.
                reload = activity.clickCounter++ % 30 == 0;
            }
            else
            {
                reload = expired;
            }
            if(reload && activity.capital != null)
            {
                // The request is keyed by capital.type with this activity as the
                // ListResetListener, so the answer comes back through onList or onReset.
                ActionQueue.getInstance().add(activity.capital.type, activity);
                activity.setButtonsEnabled(false);
                // Unsubscribing and nulling capital stops further duration events and checks from
                // firing a second request before the answer arrives.
                activity.capital.removeListener(activity);
                activity.capital = null;
                activity.loadingView.show();
            }
        }
    }
    
    /**
     * Only the four tappable layouts are toggled; the circle button, the area panel and the three
     * named buttons stay active.
     */
    private void setButtonsEnabled(boolean enabled)
    {   
    	senateLayout.setEnabled(enabled);
    	museumLayout.setEnabled(enabled);
    	craftsmanLayout.setEnabled(enabled);
    	topBarLayout.setEnabled(enabled);
    }

    private void setCapital(Territory capitalInfo)
    {
    	// The session's playerData is replaced first, so onResume and other screens read this same
    	// territory.
    	SessionState.getInstance().playerData = capitalInfo;
        if(capital != null)
        {
            // Drops the old subscription before adding one, so an activity re-shown with the same
            // territory does not collect extra listener entries.
            capital.removeListener(this);
            capital = null;
        }
        capital = SessionState.getInstance().playerData;
        
        
        // Subscribes to "capital_duration"; those events reach onEvent.
        capital.addListener(this, "capital_duration");
        if(capital != null) {
            updateView();
        }
    }

    /**
     * 更新视图
     */
    final void updateView()
    {
        if(capital != null)
        {
            // Without an owner alliance, the capital's own name is shown in the alliance field.
            if(capital.getOwnerAllianceName() != null)
            {
                allianceText.setText(capital.getOwnerAllianceName());
            }
            else
            {
                allianceText.setText(capital.name);
            }
            coordinateText.setText("[" + capital.getOriginX() + "," + capital.getOriginY() + "]");
            cityNameText.setText(capital.name);
            townText.setText(capital.getCitiesCount() + "");
            warText.setText(capital.getDevelopment()+"");
            // The drawable name is built from the stage value; a value of 3 looks up
            // "capital_stage3".
            typeImage.setBackgroundDrawable(AppUtils.getDrawableByName("capital_stage" + capital.getStage().getValue()));

            //----- change color
            switch ( getStageColorIndexMap()[capital.getStage().ordinal()])
            {
                case 1:
                    cityTypeText.setTextColor(getResources().getColor(R.color.blue_highlight));
                    break;
                case 2:
                    cityTypeText.setTextColor(getResources().getColor(R.color.blue_highlight));
                    break;
                case 3:
                    cityTypeText.setTextColor(getResources().getColor(R.color.blue_highlight));
                    break;
                case 4:
                    cityTypeText.setTextColor(getResources().getColor(R.color.declare_color));
                    break;
                case 5:
                    cityTypeText.setTextColor(getResources().getColor(R.color.battle_color));
                    break;
                default:
                    break;
            }

            // The label joins the localized string "stage_<value>" with the formatted remaining
            // duration.
            String stageName = AppUtils.getStringByName(String.format("stage_%d", capital.getStage().getValue()));
            String timeStr = AppUtils.formatDuration(capital.getDuration());
            String allTime = stageName + " " + timeStr;
            cityTypeText.setText(allTime);
        }
    }

    private void hidePanel()
    {
        // The panel is collapsed by giving its background a 0×0 size rather than changing its
        // visibility; the click handler restores the real size.
        RelativeLayout.LayoutParams paramB = new RelativeLayout.LayoutParams(0, 0);
        areaBgLayout.setLayoutParams(paramB);
        panelOpen = false;
    }


    @Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false leaves the event unconsumed, so the circle button's click listener still
		// fires.
		return false;
	}    

    /**
     * Reads capital.type, so capital must be set when this runs; the id is passed as "countryid"
     * inside a Bundle.
     */
    private void openCraftsman()
    {
        Intent craftman = new Intent();
        craftman.setClass(this, CraftesmanActivity.class);
        Bundle b_t = new Bundle();
        b_t.putInt("countryid",capital.type);
        craftman.putExtras(b_t);
        startActivity(craftman);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Same "countryid" extra as the craftsman screen, put on the Intent directly.
     */
    private void openMuseum()
    {
        Intent museum = new Intent();
        museum.setClass(this, MuseumOfHistoryActivity.class);
        museum.putExtra("countryid",capital.type);
        startActivity(museum);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * The senate screen gets no extras.
     */
    private void openSenate()
    {
        Intent senate = new Intent();
        senate.setClass(this, SenateActivity.class);
        startActivity(senate);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Built once on first call and then reused; each NoSuchFieldError catch lets the map build
     * even if one enum constant is absent at run time.
     */
    private static int[] getStageColorIndexMap()
    {
        int[] currMap = stageColorMap;
        if(currMap == null)
        {
            currMap = new int[CapitalStage.values().length];
            try { currMap[CapitalStage.CapitalStageBattle.ordinal()] = 5; } catch (NoSuchFieldError ex2) {}
            try { currMap[CapitalStage.CapitalStageDeclare.ordinal()] = 4; } catch (NoSuchFieldError ex3) {}
            try { currMap[CapitalStage.CapitalStagePeace.ordinal()] = 3; } catch (NoSuchFieldError ex4) {}
            try { currMap[CapitalStage.CapitalStageProtect.ordinal()] = 2; } catch (NoSuchFieldError ex5) {}
            try { currMap[CapitalStage.CapitalStageUnknown.ordinal()] = 1; } catch (NoSuchFieldError ex6) {}
            stageColorMap = currMap;
        }
        return currMap;
    }

    /**
     * 重写回退事件
     */
    @Override
    public void onBackPressed()
    {
        // back do nothing
    }

    /**
     * Routes the three named buttons to the same screens as their surrounding layouts in onClick.
     */
    public void btnclick(View view){
        switch (view.getId())
        {
            case R.id.button_senate:// open senate activity
                openSenate();
                break;
            case R.id.button_museum:// Museum of History
                openMuseum();
                break;
            case R.id.button_crftman://Craftsman
                openCraftsman();
                break;
        }
    }

    /**
     * call by capital detail activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // CapitalDetailActivity sets result 1 after jumping the map to the capital, so this screen
        // closes as well; the request code is not checked.
        if (resultCode == 1)
        {
            finish();
        }
    }


    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.layout_topbar:
                Intent i = new Intent();
                i.setClass(this, CapitalDetailActivity.class);
                Bundle b = new Bundle();
                // The capital is handed over as a Serializable extra; request code 1 makes
                // onActivityResult run when the detail screen closes.
                b.putSerializable("capital", capital);// jump to capital detail
                i.putExtras(b);
                startActivityForResult(i, 1);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            case R.id.layout_senate:
                openSenate();
                break;
            case R.id.layout_museum:
                openMuseum();
                break;
            case R.id.layout_crftsman:
                openCraftsman();
                break;
            case R.id.bottomBarCircleBtn:
                if(!panelOpen)
                {
                    // Opens the panel at 79×144 design units scaled by the screen factors, pinned
                    // to the right edge (-1 is RelativeLayout's true value for addRule).
                    RelativeLayout.LayoutParams paramB = new RelativeLayout.LayoutParams((int) (79.0 * ScreenAdapter.getScaleX()), (int) (144.0 * ScreenAdapter.getScaleY()));
                    paramB.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                    areaBgLayout.setLayoutParams(paramB);
                    panelOpen = true;
                }
                else
                {
                    hidePanel();
                }
                break;
            case R.id.relative_layout_area_up:
                hidePanel();
                // Switches the main game's bottom bar to the region view and then closes this
                // screen; the area-down case does the same for the city view.
                MainGameActivity.getInstance().bottomBar.showRegionArea();
                this.finish();
                break;
            case R.id.relative_layout_area_down:
                hidePanel();
                MainGameActivity.getInstance().bottomBar.showCityArea();
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kingdom_layer_activity);
        ScreenAdapter.scaleGroup((ViewGroup)findViewById(R.id.mainLayout));

        areaUpText = (TextView) findViewById(R.id.text_view_area_up);
        areaDownText = (TextView) findViewById(R.id.text_view_area_down);
        scrollCityText=(TextView)findViewById(R.id.tvScrollCity);

        Typeface georgia_bold = ScreenAdapter.loadFont("Georgia Bold.ttf");
        areaUpText.setTypeface(georgia_bold);
        areaDownText.setTypeface(georgia_bold);
        scrollCityText.setTypeface(georgia_bold);

        senateLayout=(RelativeLayout)this.findViewById(R.id.layout_senate);
        museumLayout=(RelativeLayout)this.findViewById(R.id.layout_museum);
        craftsmanLayout=(RelativeLayout)this.findViewById(R.id.layout_crftsman);
        topBarLayout=(RelativeLayout)this.findViewById(R.id.layout_topbar);
        coordinateText=(TextView)this.findViewById(R.id.text_coordinate);
        allianceText=(TextView)this.findViewById(R.id.text_alliance);
        townText=(TextView)this.findViewById(R.id.text_town);
        warText=(TextView)this.findViewById(R.id.text_war);
        cityNameText=(TextView)this.findViewById(R.id.city_name);
        cityTypeText=(TextView)this.findViewById(R.id.text_city_type);
        typeImage=(ImageView)this.findViewById(R.id.image_type);

        loadingView = (LoadingView) findViewById(R.id.loadingView);

        circleButton = (ImageButton) findViewById(R.id.bottomBarCircleBtn);
        areaUpLayout = (RelativeLayout) findViewById(R.id.relative_layout_area_up);
        areaDownLayout = (RelativeLayout) findViewById(R.id.relative_layout_area_down);
        areaBgLayout = (RelativeLayout) findViewById(R.id.relative_layout_area_bg);

        Button btnSenate = (Button)findViewById(R.id.button_senate);
        Button btnMuseum = (Button)findViewById(R.id.button_museum);
        Button btnCrftman = (Button)findViewById(R.id.button_crftman);

        Typeface georgia_bold_rpg = ScreenAdapter.loadFont("Georgia Bold.ttf");
        coordinateText.setTypeface(georgia_bold_rpg);
        townText.setTypeface(georgia_bold_rpg);
        allianceText.setTypeface(georgia_bold_rpg);
        warText.setTypeface(georgia_bold_rpg);
        cityNameText.setTypeface(georgia_bold_rpg);
        cityTypeText.setTypeface(georgia_bold_rpg);
        btnSenate.setTypeface(georgia_bold_rpg);
        btnMuseum.setTypeface(georgia_bold_rpg);
        btnCrftman.setTypeface(georgia_bold_rpg);

        senateLayout.setOnClickListener(this);
        museumLayout.setOnClickListener(this);
        craftsmanLayout.setOnClickListener(this);
        topBarLayout.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        circleButton.setOnTouchListener(this);
        
        areaUpLayout.setOnClickListener(this);
        areaDownLayout.setOnClickListener(this);

        // Clears a flag possibly left true by an earlier instance before collapsing the panel.
        CapitalCityActivity.panelOpen = false;
        hidePanel();

        // Buttons stay disabled until a capital is loaded: by onList, or below from the session.
        setButtonsEnabled(false);
        
        capitalId = getIntent().getIntExtra("capital_id", -1);

        String result = new StringBuilder(String.valueOf(capitalId)).toString();


        if(capitalId > 0)
        {
            // The capital arrives later through onList; until then capital stays null and the
            // layouts stay disabled.
            ActionQueue.getInstance().add(capitalId, this);
            loadingView.show();
        }
        else
        {
            // Without an id, the session's current playerData is shown immediately and the buttons
            // are enabled.
            capital = SessionState.getInstance().playerData;
            if(capital != null)
            {
                setCapital(capital);
                setButtonsEnabled(true);
            }
        }
        
        // Each new screen gets two fresh expiry reloads.
        retryCount = 0;
    }

    @Override
	protected void onDestroy() {
        super.onDestroy();
        if(capital != null) {
            // Unsubscribing keeps the territory from holding on to and notifying a destroyed
            // activity.
            capital.removeListener(this);
            capital = null;
        }
    }

    @Override
	public void onResume()
    {
        // Re-reads the session on each resume, picking up a capital changed by other screens;
        // setCapital unsubscribes before subscribing again.
        capital = SessionState.getInstance().playerData;
        if(capital != null)
        {
            setCapital(capital);
        }
        super.onResume();
    }

    @Override
    public void onReset() {
        // Only hides the loading view; the layouts disabled for the request stay disabled.
        loadingView.hide();
    };
    
    @Override
    public void onEvent(String event)
    {
        if ( event.equals("capital_duration")) {
            // Posting through runOnUiThread makes the view update run on the UI thread whichever
            // thread raised the event.
            runOnUiThread(new CapitalCityUpdateTask(this));
        }
    }  
    
    @Override
    public void onList(ArrayList territoryList)
    {
        // Only a list of exactly one territory replaces the capital; a null, empty or longer list
        // keeps the current one, which may be null after a reload.
        if(territoryList != null)
        {
            if(territoryList.size() == 1)
            {
            	setCapital((Territory)territoryList.get(0));
            }
        }
        
        // The loading view is hidden and buttons enabled in every case, even when nothing was
        // loaded.
        loadingView.hide();
        setButtonsEnabled(true);
    }
}
