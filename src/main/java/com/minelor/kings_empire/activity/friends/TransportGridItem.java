/*
 * Each cell is filled by either setSoldier or setMine and tagged with a UUID through setUUID.
 * onClick and handleMessage use the soldier whenever it is non-null and the resource otherwise, so
 * a cell should be filled only one way. The context must be a FriendTransportActivity, because
 * onClick casts it to reach the dialog that all cells share.
 */
package com.minelor.kings_empire.activity.friends;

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
import com.minelor.kings_empire.activity.map.DispatchSoldierDialog;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.UUID;

/**
 * Grid cell of the transport screen for one soldier type or resource stock. A tap opens the
 * screen's dispatch dialog for it; the amount chosen there comes back through updateHandler.
 */
final class TransportGridItem extends RelativeLayout implements DownloadListener, View.OnClickListener, Handler.Callback {
	private final Context context;
	private final TextView nameView;
	private final TextView countView;
	private final TextView dispatchCountView;
	ImageView iconView;
	SoldierInfo soldier;
	private ResourceStock resource;
	/**
	 * Compared with the dialog's dialogUuid by reference, so the close-on-second-tap check needs
	 * the same UUID object, not merely an equal one.
	 */
	private UUID uuid;
	/**
	 * Bound to the Looper of the thread that builds the cell, so handleMessage runs on that
	 * thread.
	 */
	private final Handler updateHandler = new Handler(this);

	TransportGridItem(Context context) {
		super(context);
		this.context = context;
		ScreenAdapter.scaleGroup((ViewGroup) LayoutInflater.from(context).inflate(R.layout.map_target_info_soldier_grid_item, this));
		nameView = (TextView) findViewById(R.id.target_info_soldier_name_tview);
		countView = (TextView) findViewById(R.id.target_info_soldier_count_tview);
		iconView = (ImageView) findViewById(R.id.target_info_soldier_icon_imgview);
		dispatchCountView = (TextView) findViewById(R.id.target_info_soldier_dispatch_count_tview);
		Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
		nameView.setTypeface(typeface);
		countView.setTypeface(typeface);
		dispatchCountView.setTypeface(typeface);
		dispatchCountView.setVisibility(View.INVISIBLE);
		setOnClickListener(this);
	}

	final void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	final void setSoldier(SoldierInfo soldier) {
		this.soldier = soldier;
		nameView.setText(soldier.cityName);
		countView.setText(String.valueOf(soldier.getCount()));
		if (soldier.getIcon() != null) {
			iconView.setImageDrawable(soldier.getIcon());
		} else {
			// There is no cached icon, so the image is fetched. didFinishedDownImage applies it
			// only if the URL still matches.
			new ImageDownloader(soldier.getImageUrl(), this).start();
		}
	}

	final void setMine(ResourceStock resource) {
		this.resource = resource;
		nameView.setText(resource.getName());
		countView.setText(String.valueOf(resource.count));
		iconView.setBackgroundResource(R.drawable.bg_resource);
		iconView.setImageDrawable(resource.getIcon());
	}

	@Override
	public void onClick(View view) {
		DispatchSoldierDialog dialog = ((FriendTransportActivity) context).dispatchDialog;
		// A second tap on the cell that owns the open dialog closes it.
		if (dialog.getVisibility() == View.VISIBLE && dialog.dialogUuid == uuid) {
			dialog.setVisibility(View.GONE);
			return;
		}
		// Redirecting the handler makes the dialog's amount arrive at this cell rather than at the
		// cell that opened the dialog last.
		dialog.handler = updateHandler;
		dialog.canDispatch = true;
		dialog.allowAdjust = true;
		if (soldier != null) {
			dialog.setSoldier(soldier);
		} else {
			dialog.setMine(resource);
		}
		dialog.dialogUuid = uuid;
		dialog.setVisibility(View.VISIBLE);
		dialog.enableControls();
	}

	/**
	 * The dialog sends the chosen amount as a decimal string.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		String text = (String) msg.obj;
		// Non-numeric text throws NumberFormatException. For "120" the badge shows 120 and the
		// transport count becomes 120, while "0" hides the badge.
		long count = Long.valueOf(text);
		dispatchCountView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
		dispatchCountView.setText(text);
		if (soldier != null) {
			soldier.setTransportCount(count);
		} else {
			resource.setTransportCount(count);
		}
		return true;
	}

	@Override
	public void didFailedDownImage(int errorCode) {
	}

	@Override
	public void didFinishedDownImage(String key, Drawable image) {
		// soldier is set here because setSoldier is the only method in this class that starts a
		// download. A stale URL from a refilled cell is ignored.
		if (!key.equals(soldier.getImageUrl()))
			return;
		// Views must be changed on the UI thread, so the update is posted to the current
		// activity's thread.
		AppUtils.currentActivity.runOnUiThread(new AvatarImageUpdater(this, image));
	}
}
