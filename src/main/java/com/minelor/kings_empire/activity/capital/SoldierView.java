/*
 * Displays one soldier entry: city name, count and icon. setSoldier binds the text and either
 * applies the icon stored on the SoldierInfo or starts an ImageDownloader with this view as
 * listener. A finished download is sent as message 1 to a SoldierViewHandler, which sets the icon
 * on the thread the view was built on.
 */
package com.minelor.kings_empire.activity.capital;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class SoldierView extends RelativeLayout
	implements DownloadListener
{
	private SoldierInfo soldier;
	/**
	 * Created with the view, so it delivers messages to the looper of the thread that constructed
	 * this view.
	 */
	private Handler handler = new SoldierViewHandler(this);
	private TextView nameText;
	private TextView typeText;
	ImageView iconView;
	
	@Override
	public final void didFailedDownImage(int errCode)
	{
	}
	
	@Override
	public final void didFinishedDownImage(String url, Drawable object)
	{
		// Only the current soldier's URL is accepted, so a download started before the view was
		// rebound to another soldier is dropped.
		if (url.equals(this.soldier.getImageUrl()))
		{
			Message msg = new Message();
			msg.obj = object;
			msg.what = 1;
			this.handler.sendMessage(msg);
		}
	}
	
	public SoldierView(final Context context)
	{
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.capital_soldier_grid_view, this);
		
		ScreenAdapter.scaleGroup((ViewGroup) view);
		this.nameText = ((TextView) view.findViewById(R.id.my_resource));
		this.typeText = ((TextView) view.findViewById(R.id.text_view_res_type));
		this.iconView = ((ImageView) view.findViewById(R.id.icon_bg));
		
		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		this.nameText.setTypeface(typeface);
		this.typeText.setTypeface(typeface);
	}
	
	public final void setSoldier(SoldierInfo soldier)
	{
		this.soldier = soldier;
		this.typeText.setText(soldier.cityName);
		// Shows the soldier count as text.
		this.nameText.setText(new StringBuilder(String.valueOf(soldier.getCount())).toString());
		if (soldier.getIcon() == null)
		{
			new ImageDownloader(soldier.getImageUrl(), this).start();
		}
		else
		{
			this.iconView.setBackgroundDrawable(soldier.getIcon());
		}
	}
}
