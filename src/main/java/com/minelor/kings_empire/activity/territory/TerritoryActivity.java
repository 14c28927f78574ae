/*
 * Territory screen that lists the player's cities or villages. onCreate reads the tab extra, finds
 * the views, passes itself to ActionQueue.add and shows the loader. onData parses the user's
 * cities and villages from the JSON reply, updates the session state and fills either the list or
 * an empty-state view for the chosen tab. onActivityResult sends a returned data extra back
 * through onData, so the list refreshes when a child screen returns result code 1.
 */
package com.minelor.kings_empire.activity.territory;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.city.Village;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.JsonDataListener;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.overview.OvOnView;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TerritoryActivity extends BaseActivity implements JsonDataListener,
		MenuOpenListener {
	private LoadingView loadingView;

	private Button backButton;

	private Button helpButton;

	private TextView titleTextView;

	ListView listView;

	Button citiesButton;

	Button villagesButton;

	/**
	 * Rebuilt on every onData call; holds CityInfo objects.
	 */
	List cities;

	/**
	 * Rebuilt on every onData call; holds Village objects.
	 */
	List villages;

	TerritoryListAdapter panel;

	/**
	 * Empty-state view, shown only on the villages tab when there are no villages.
	 */
	OvOnView noView;
	
	/**
	 * Set from the tab intent extra in onCreate, and must be non-null, since onCreate and onData
	 * call equals on it. Any value other than cities means villages.
	 */
	public String tab;

	@Override
	public void onData(JSONObject json) {
		// The loader is hidden first, before any parsing.
		this.loadingView.hide();
		this.cities = new ArrayList();
		this.villages = new ArrayList();
		// The reply must hold a user object with cities and villages arrays: the opt calls return
		// null when either is missing, and the loops below would then fail.
		JSONObject user = json.optJSONObject("user");
		JSONArray citiesArray = user.optJSONArray("cities");
		CityInfo currentCity = SessionState.getInstance().currentCity;
		
		for (int i = 0; i < citiesArray.length(); ++i) {
			City city = new CityInfo(citiesArray.optJSONObject(i));
			this.cities.add(city);
			// The session's current city is refreshed in place from its matching entry, so every
			// holder of that same CityInfo object sees the new values.
			if (city.cityId == currentCity.cityId) {
				currentCity.loadFromJson(citiesArray.optJSONObject(i));
			}
		}
		JSONArray villagesArray = user.optJSONArray("villages");
		for (int i = 0; i < villagesArray.length(); ++i) {
			Village village = new Village(villagesArray.optJSONObject(i));
			this.villages.add(village);
		}
		// The session lists are replaced only when the new list is non-empty; an empty reply keeps
		// the previous session lists.
		if (cities.size() > 0)
			SessionState.getInstance().cities = cities;
		if (villages.size() > 0)
			SessionState.getInstance().villages = villages;
		// The cities tab always posts AdapterUpdateRunnable. The villages tab reloads the adapter
		// when there are villages; otherwise it shows no_village in the empty view and clears the
		// list adapter.
		if (this.tab.equals("cities")) {
			this.runOnUiThread(new AdapterUpdateRunnable(this));
		} else if (villages.size() > 0) {
			this.noView.setVisibility(View.GONE);
			this.runOnUiThread(new AdapterReloadRunnable(this));
		} else {
			this.noView.setVisibility(View.VISIBLE);
			((TextView) this.noView.findViewById(R.id.ov_no_tview))
					.setText(R.string.no_village);
			listView.setAdapter(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 is handled, and its data extra must be a JSON string shaped like the
		// reply onData expects. A parse error is printed and the list stays as it was.
		if (resultCode == 1) {
			try {
				String jsonstr = data.getStringExtra("data");
				JSONObject json = new JSONObject(jsonstr);
				this.onData(json);
			} catch (JSONException e) { 
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		this.setContentView(R.layout.building_territory_activity);
		
		Intent intent = this.getIntent();
		this.tab = intent.getStringExtra("tab");
		
        ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		
		this.citiesButton = ((Button) findViewById(R.id.territory_cities_btn));
		this.villagesButton = ((Button) findViewById(R.id.territory_villages_btn));

		this.backButton = ((Button) findViewById(R.id.common_view_back_btn));
		this.helpButton = ((Button) findViewById(R.id.common_view_help_btn));

		this.titleTextView = ((TextView) findViewById(R.id.common_view_tile_textview));

		this.listView = ((ListView) findViewById(R.id.territory_list_view));
		// Removes the divider between list rows.
		this.listView.setDivider(null);
		this.noView = (OvOnView)this.findViewById(R.id.territory_no_view);

        this.loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);

        // The activity passes itself to the action queue; as a JsonDataListener, its onData
        // receives the parsed reply.
        ActionQueue.getInstance().add(this);
        
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.citiesButton.setTypeface(typeface);
        this.villagesButton.setTypeface(typeface);
        
        this.titleTextView.setText(R.string.territory_title);
        // The loader stays visible until onData hides it.
        this.loadingView.show();
        
        this.backButton.setOnClickListener(new RefreshClickListener(this));
        this.helpButton.setOnClickListener(new HelpClickListener(this));
        
        this.citiesButton.setOnClickListener(new CitiesTabClickListener(this));
        this.villagesButton.setOnClickListener(new VillagesTabClickListener(this));

		// Marks the starting tab and gives its button focus; any tab value other than cities
		// selects villages.
		if (!this.tab.equals("cities")) {
			villagesSelected = true;
			villagesButton.setFocusable(true);
			villagesButton.setFocusableInTouchMode(true);
			villagesButton.requestFocus();
		} else {
			citiesSelected = true;
			citiesButton.setFocusable(true);
			citiesButton.setFocusableInTouchMode(true);
			citiesButton.requestFocus();
		}
	}

	/**
	 * Set only in onCreate here: exactly one of the two flags becomes true, depending on the tab
	 * extra.
	 */
	boolean citiesSelected = false;

	boolean villagesSelected = false;
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	/**
	 * Required by MenuOpenListener; the screen takes no action here.
	 */
	@Override
	public void onCityLoadFailed() {

	}

	@Override
	public void onCityLoaded() {

	}
}
