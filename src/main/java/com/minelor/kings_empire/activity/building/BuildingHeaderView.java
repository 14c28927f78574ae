/*
 * Shows the header row of a resource building: the product icon and title, the net hourly
 * efficiency, the worker count and a dispatch button. Tapping the button opens a
 * WorkerDispatchDialog whose confirm action is itemClickListener. That listener queues the worker
 * change, shows the spinner and hides the button, and onCityLoaded and onCityLoadFailed both undo
 * this. The listeners read and write the package-private fields directly, so building, dialog,
 * loadingView and dispatchButton are state shared with them. setMine swaps the shown building and
 * redraws at once.
 */
package com.minelor.kings_empire.activity.building;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class BuildingHeaderView extends RelativeLayout implements MenuOpenListener
{

	private ImageView productIcon;
	private TextView productTitle;
	private ImageView efficiencyIcon;
	private TextView efficiencyText;
	private ImageView workerIcon;
	private TextView workerCount;
	Button dispatchButton;
	Activity activity;
	LoadingView loadingView;
	ResourceStock building;
	/**
	 * Set by DispatchClickListener on each dispatch tap and cleared by
	 * ConfigureWorkersClickListener after it reads the chosen worker count.
	 */
	WorkerDispatchDialog dialog;

	View.OnClickListener itemClickListener 
		= new ConfigureWorkersClickListener(this);

	public BuildingHeaderView(Activity context, ResourceStock building)
	{
		super(context);
		this.activity = context;
		// Inflating with this view as root attaches the layout and returns this view, so
		// layout.findViewById and the plain findViewById below search the same tree.
		ViewGroup layout 
			= (ViewGroup)LayoutInflater.from(this.activity).inflate(
				R.layout.building_resource_list_item,
				this);

		ScreenAdapter.scaleGroup(layout);
		this.loadingView = (LoadingView) findViewById(R.id.loadingView);
		this.productIcon = (ImageView) layout.findViewById(R.id.res_product_icon_imgview);
		this.productTitle = (TextView) layout.findViewById(R.id.res_product_title_textview);
		this.efficiencyIcon = (ImageView) layout.findViewById(R.id.res_efficiency_icon_imgview);
		this.efficiencyText = (TextView) layout.findViewById(R.id.res_efficiency_textview);
		this.workerIcon = (ImageView) layout.findViewById(R.id.res_worker_icon_imgview);
		this.workerCount = (TextView) layout.findViewById(R.id.res_worker_count_textview);
		this.dispatchButton = (Button) layout.findViewById(R.id.res_dispatch_worker_btn);
		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		this.productTitle.setTypeface(typeface);
		this.efficiencyText.setTypeface(typeface);
		this.workerCount.setTypeface(typeface);
		this.dispatchButton.setTypeface(typeface);
		dispatchButton.setOnClickListener(new DispatchClickListener(this));
		productIcon.setOnClickListener(new ProductDetailClickListener(this));

		// Runs last because refresh writes into every view looked up above, and all of them must
		// be assigned by then.
		setMine(building);
	}

	public final void refresh(){

		productTitle.setText(this.building.getProductionText());
		productIcon.setImageDrawable(this.building.getProductionIcon());
		efficiencyIcon.setBackgroundDrawable(this.building.getIcon());
		workerCount.setText(String.valueOf(this.building.workerCount));

		// The net rate is resetPending() minus villageIncreasePerHour; for example 120 - 150 gives
		// "-30 / " followed by the unit string, which the check below paints red, while zero or
		// more stays brown.
		String text = String.format("%d / %s", 
				this.building.resetPending() - this.building.villageIncreasePerHour, 
				getResources().getString(R.string.ov_efficiency_unit));
		efficiencyText.setText(text);

		if(this.building.resetPending() 
				- this.building.villageIncreasePerHour < 0)
			efficiencyText.setTextColor(getResources().getColor(R.color.red));
		else
			efficiencyText.setTextColor(getResources().getColor(R.color.brown));

	}

	@Override
	public final void onCityLoaded() 
	{
		loadingView.hide();
		dispatchButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onCityLoadFailed() 
	{
		loadingView.hide();
		dispatchButton.setVisibility(View.VISIBLE);
	}

	public final void setMine(ResourceStock building)
	{
		this.building = building;
		refresh();
	}
}
