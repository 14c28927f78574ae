/*
 * One row of the territory list, for a single city. The constructor inflates the row layout into
 * itself and wires the row click and the enter, dispatch and transport buttons to listeners that
 * read this row's package-visible fields. setCity must run before any button is pressed, because
 * every listener reads city. The row is also the MenuOpenListener for its enter request: both
 * callbacks hide the loader and show the enter button again, and only a successful load closes the
 * territory screen.
 */
package com.minelor.kings_empire.activity.territory;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class CityItemView extends RelativeLayout implements
		MenuOpenListener {
	/**
	 * The dispatch and transport listeners start activities from this context and cast it to
	 * Activity; onCityLoaded further needs a TerritoryActivity.
	 */
	Context context;

	/**
	 * Null until setCity is called; the button listeners and the title logic dereference it.
	 */
	CityInfo city;

	/**
	 * Package-visible so the enter listener can show it while a city load runs.
	 */
	LoadingView loadingView;

	private TextView titleTextView;

	private TextView woodConsumeTextView;

	private TextView stoneConsumeTextView;

	private TextView ironConsumeTextView;

	private TextView foodConsumeTextView;

	/**
	 * Package-visible so the enter listener can hide it during a load; both MenuOpenListener
	 * callbacks show it again.
	 */
	Button enterButton;

	private Button dispatchButton;

	private Button transportButton;

	private TextView youAreHereTextView;

	public CityItemView(Context context) {
		super(context);
		
		this.context = context;

		// Inflating with this as the root attaches the layout's children to this RelativeLayout,
		// so the findViewById calls below find them.
		View group = LayoutInflater.from(this.context).inflate(
				R.layout.territory_city_item, this);
	    ScreenAdapter.scaleGroup((ViewGroup)group);

	    this.setOnClickListener(new CityItemClickListener(this));
		
		this.loadingView = (LoadingView) this.findViewById(R.id.loadingView);

		this.titleTextView = (TextView) this
				.findViewById(R.id.territory_item_city_title_tview);
		this.woodConsumeTextView = (TextView) this
				.findViewById(R.id.territory_item_city_wood_consume_tview);
		this.stoneConsumeTextView = (TextView) this
				.findViewById(R.id.territory_item_city_stone_consume_tview);
		this.ironConsumeTextView = (TextView) this
				.findViewById(R.id.territory_item_city_iron_consume_tview);
		this.foodConsumeTextView = (TextView) this
				.findViewById(R.id.territory_item_city_food_consume_tview);
		this.enterButton = (Button) this
				.findViewById(R.id.territory_item_city_enter_btn);
		this.dispatchButton = (Button) this
				.findViewById(R.id.territory_item_city_dispatch_btn);
		this.transportButton = (Button) this
				.findViewById(R.id.territory_item_city_transport_btn);
		this.youAreHereTextView = (TextView) this
				.findViewById(R.id.you_are_here_tview);

        // The font is loaded once per row and applied to all nine text views and buttons.
        Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.titleTextView.setTypeface(typeface);
        this.woodConsumeTextView.setTypeface(typeface);
        this.stoneConsumeTextView.setTypeface(typeface);
        this.ironConsumeTextView.setTypeface(typeface);
        this.foodConsumeTextView.setTypeface(typeface);
        this.enterButton.setTypeface(typeface);
        this.dispatchButton.setTypeface(typeface);
        this.transportButton.setTypeface(typeface);
        this.youAreHereTextView.setTypeface(typeface);
		
		this.enterButton.setOnClickListener(new EnterCityClickListener(this));
		this.dispatchButton.setOnClickListener(new DispatchClickListener(this));
		this.transportButton.setOnClickListener(new TransportClickListener(this));
	}

	@Override
	public void onCityLoadFailed() {
		// The enter button is shown again after a failure so it can be pressed again, and the
		// territory screen stays open.
		this.loadingView.hide();
		this.enterButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The context must be a TerritoryActivity, or the cast throws when the city has loaded.
	 */
	@Override
	public void onCityLoaded() {
		this.loadingView.hide();
		this.enterButton.setVisibility(View.VISIBLE);
		// Closing the territory screen happens only here, on success.
		ScreenAdapter.finishWithPushUp((TerritoryActivity)this.context);
	}

	public final void setCity(CityInfo city) {
		this.city = city;
		// Example: a city named Avalon at (12,34) gets the title Avalon(12,34).
		String title = String.format("%s(%d,%d)", this.city.cityName, Integer.valueOf(this.city.posX), Integer.valueOf(this.city.posY));
		this.titleTextView.setText(title);
		// These four labels show the city's stock counts for wood, stone, iron and food, taken
		// from its resources.
		this.woodConsumeTextView.setText(String.valueOf(this.city.resources.woodStock.count));
		this.stoneConsumeTextView.setText(String.valueOf(this.city.resources.stoneStock.count));
		this.ironConsumeTextView.setText(String.valueOf(this.city.resources.ironStock.count));
		this.foodConsumeTextView.setText(String.valueOf(this.city.resources.foodStock.count));
		// The player's current city, matched by cityId against SessionState, hides all three
		// actions and shows the you-are-here label; any other city shows the actions. Both
		// branches set all four views, so calling setCity again with another city leaves no stale
		// visibility.
		if (this.city.cityId == SessionState.getInstance().currentCity.cityId) {
			this.enterButton.setVisibility(View.GONE);
			this.dispatchButton.setVisibility(View.GONE);
			this.transportButton.setVisibility(View.GONE);
			this.youAreHereTextView.setVisibility(View.VISIBLE);
		} else {
			this.enterButton.setVisibility(View.VISIBLE);
			this.dispatchButton.setVisibility(View.VISIBLE);
			this.transportButton.setVisibility(View.VISIBLE);
			this.youAreHereTextView.setVisibility(View.GONE);
		}
	}
}
