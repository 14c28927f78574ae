/*
 * Grid cell that shows either a soldier type or a resource stock, with its name, count and icon,
 * plus a badge for the amount chosen to dispatch. Binding through setSoldier or setRes redraws the
 * cell at once, and a set soldier always wins over the resource. A soldier icon that is not yet
 * loaded is downloaded in the background, cached on the soldier and posted to the UI thread.
 * Resource icons are read directly. Count changes come through updateHandler, and clicks go to a
 * TargetPanelClickListener.
 */
package com.minelor.kings_empire.activity.map;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.UUID;

public final class SoldierGridItemView extends RelativeLayout implements DownloadListener {
	Context context;
	private TextView nameView;
	private TextView countView;
	ImageView iconView;
	TextView dispatchCountView;
	/**
	 * When non-null, the cell shows this soldier and ignores resource.
	 */
	SoldierInfo soldier;
	ResourceStock resource;
	UUID uuid;
	/**
	 * HealSoldier makes every soldier bind show the badge with the current transport count.
	 */
	TargetAction targetType=null;
	DispatchSoldierDialog dispatchDialog=null;
	
	
	/**
	 * Receives dispatch-count messages and updates the badge and the bound soldier or resource.
	 */
	Handler updateHandler=new SoldierGridHandler(this);
	
	public SoldierGridItemView(Context context, TargetAction type) {
		super(context);
		this.context=context;
		this.targetType=type;
		LayoutInflater inflater=LayoutInflater.from(context);
		ScreenAdapter.scaleGroup((ViewGroup)inflater.inflate(R.layout.map_target_info_soldier_grid_item, this));
		
		this.nameView=(TextView)this.findViewById(R.id.target_info_soldier_name_tview);
		this.countView=(TextView)this.findViewById(R.id.target_info_soldier_count_tview);
		this.iconView=(ImageView)this.findViewById(R.id.target_info_soldier_icon_imgview);
		this.dispatchCountView=(TextView)this.findViewById(R.id.target_info_soldier_dispatch_count_tview);
		//设置字体
		Typeface typeface=ScreenAdapter.loadFont("Georgia Bold.ttf");
		this.nameView.setTypeface(typeface);
		this.countView.setTypeface(typeface);
		this.dispatchCountView.setTypeface(typeface);
		// INVISIBLE keeps the badge's layout space while hiding it until a count is set.
		this.dispatchCountView.setVisibility(View.INVISIBLE);
		this.setOnClickListener(new TargetPanelClickListener(this));
	}

	private void refreshView() {
		// Either soldier or resource must be set before a redraw, and soldier is checked first.
		if(this.soldier!=null)
		{
			this.nameView.setText(soldier.cityName);
			this.countView.setText(String.valueOf(this.soldier.getCount()));
			if(this.targetType==TargetAction.HealSoldier)
			{
			this.dispatchCountView.setVisibility(View.VISIBLE);
			this.dispatchCountView.setText(String.valueOf(soldier.getTransportCount()));
			}
			if (this.soldier.getIcon()!=null) {
				this.iconView.setImageDrawable(this.soldier.getIcon());
			} 
			else {
				 // No cached icon yet, so the image is fetched by URL with this cell as the
				 // listener.
				 ImageDownloader downloader=new ImageDownloader(soldier.getImageUrl(),this);
				 downloader.start();
			}
		}else {
			this.nameView.setText(resource.getName());
			this.countView.setText(String.valueOf(this.resource.count));
			// Resource icons sit on a shared resource background drawable.
			this.iconView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.bg_resource));
			this.iconView.setImageDrawable(this.resource.getIcon());
		}
	}
	/**
	 * A failed download leaves whatever icon the cell already shows.
	 */
	@Override
	public final void didFailedDownImage(int errorCode) {
		
	}
	@Override
	public final void didFinishedDownImage(String key, Drawable iconDrawable) {
		
		// Caching the icon on the soldier lets later binds skip the download. The view update is
		// posted to the UI thread. A download for a soldier that this cell no longer shows is
		// dropped.
		if (!key.equals(this.soldier.getImageUrl()))
			return;
		this.soldier.setIcon(iconDrawable);
		ImageSetRunnable task=new ImageSetRunnable(this,iconDrawable);
		AppUtils.currentActivity.runOnUiThread(task);
	}
	/**
	 * @param resource the resource to set
	 */
	public final void setRes(ResourceStock resource) {
		this.resource = resource;
		// Redraws at once, so the resource shows only while soldier is null.
		refreshView();
	}
	/**
	 * @param soldier the soldier to set
	 */
	public final void setSoldier(SoldierInfo soldier) {
		this.soldier = soldier;
		refreshView();
	}
	/**
	 * @param uuid the uuid to set
	 */
	public final void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	
	
}
