/*
 * Shows one resource's warehouse row: production icon, hourly rate, current and maximum stock, and
 * a fill bar. The icon is set once in setMine. updateValues rereads rate, count and capacity and
 * runs on every layout pass, so the numbers follow the stock whenever the view is laid out.
 */
package com.minelor.kings_empire.activity.building;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.utils.ScreenAdapter;

public class WarehouseItemView extends RelativeLayout {

	private ImageView icon;
	private TextView efficiencyText;
	private TextView currentValue;
	private TextView maxValue;
	private ProgressBar progressBar;
	private ResourceStock building;
	private Context context;
	
	public WarehouseItemView(Context context, ResourceStock building)
	{
		super(context);
		this.context = context;
		
		ViewGroup layout 
			= (ViewGroup)LayoutInflater.from(this.context).inflate(
				R.layout.building_ware_house_list_item, 
				this);
		ScreenAdapter.scaleGroup(layout);
		
		this.icon = (ImageView) layout.findViewById(R.id.whouse_product_icon_imgview);
		this.efficiencyText = (TextView) layout.findViewById(R.id.whouse_efficiency_textview);
		// These lookups go through this view rather than layout; inflating with this as root
		// returns this view, so both find the same children.
		this.progressBar = (ProgressBar) findViewById(R.id.warehost_storage_rate_progress_bar);
		this.currentValue = (TextView) findViewById(R.id.whouse_current_value_textview);
		this.maxValue = (TextView) findViewById(R.id.whouse_max_value_textview);
		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		this.efficiencyText.setTypeface(typeface);
		this.currentValue.setTypeface(typeface);
		this.maxValue.setTypeface(typeface);
		this.setOnClickListener(new WarehouseEmptyClickListener(this));
		
		setMine(building);
	}
	
	private void setMine(ResourceStock building){
		this.building = building;
		this.icon.setImageDrawable(this.building.getProductionIcon());
	}
	
	public void updateValues(){
		String text = String.format("%d / %s"
				, this.building.increasePerHour
				, getResources().getString(R.string.ov_efficiency_unit));
		efficiencyText.setText(text);
		
		// Capacity and count are truncated to whole numbers before the ratio is taken, so the
		// labels and the bar use the same values.
		float max = (int)this.building.capacity;
		float current = (int)this.building.count;
		
		this.currentValue.setText(String.valueOf((int)current));
		this.maxValue.setText("/" + String.valueOf((int)max));
		
		// The fill is current/max scaled to the bar's maximum: 300 of 1000 with a maximum of 100
		// gives 30. With capacity 0 the division gives Infinity when count is above 0, which the
		// cast turns into Integer.MAX_VALUE. When count is also 0 it gives NaN, which the cast
		// turns into 0.
		this.progressBar.setProgress((int)(current/max * this.progressBar.getMax()));
	}
	
	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		updateValues();
	}
	
}
