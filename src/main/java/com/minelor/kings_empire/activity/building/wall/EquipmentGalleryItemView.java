/*
 * Gallery cell that shows a tower's image, using the icon stored on the tower when present and
 * otherwise starting a download. The download callback wraps the drawable in a Message for
 * GalleryImageHandler, which stores it on the tower and shows it, so binding the same tower again
 * skips the download.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.city.Tower;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class EquipmentGalleryItemView extends RelativeLayout implements DownloadListener {

	public EquipmentGalleryItemView(Context context) {
		super(context);
		this.context = context;

		View view = LayoutInflater.from(this.context).inflate(R.layout.equipment_gallery_item, this);

		ScreenAdapter.scaleGroup((ViewGroup) view);

		this.imageView = (ImageView) this.findViewById(R.id.equipment_gallery_imgview);

	}

	/**
	 * Built with the view, so it handles messages on the looper of the thread that created this
	 * view.
	 */
	private Handler imageHandler = new GalleryImageHandler(this);

	private Context context;

	ImageView imageView;

	Tower equipment;

	@Override
	public final void didFailedDownImage(int status) {

	}

	@Override
	public final void didFinishedDownImage(String ulrString, Drawable drawable) {
		Message msg = new Message();
		msg.obj = drawable;
		this.imageHandler.sendMessage(msg);
	}

	public final void setUrl(Tower equipment) {
		this.equipment = equipment;
		if (null != this.equipment.icon) {
			this.imageView.setImageDrawable(this.equipment.icon);
		} else {
			new ImageDownloader(this.equipment.imageUrl, this).load();
		}
	}

}
