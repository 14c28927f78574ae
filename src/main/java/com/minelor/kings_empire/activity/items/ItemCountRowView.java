/*
 * Shows one item as a list row with its name and count, and fetches its icon in the background.
 * setItem writes the text and starts an ImageDownloader with this row as its listener. When a
 * download finishes, the callback checks the URL against the row's current item and sends the
 * Drawable as message 1 to an ItemViewHandler. The handler then sets the icon on its own thread.
 */
package com.minelor.kings_empire.activity.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class ItemCountRowView extends RelativeLayout implements DownloadListener {
	ImageView icon;
	private TextView countView;
	private Item item;
	private Context context;
	
	/**
	 * Created together with the row, so it is bound to the looper of the thread that constructs
	 * the view.
	 */
	private Handler handler = new ItemViewHandler(this);
	
	public ItemCountRowView(final Context context) {
		super(context);
		this.context = context;
		LayoutInflater layoutInflater = LayoutInflater.from(this.context);
		
		ViewGroup itemInfoView = (ViewGroup) layoutInflater.inflate(R.layout.use_item_list_view, this);
		ScreenAdapter.scaleGroup(itemInfoView);
		
		icon = (ImageView) itemInfoView.findViewById(R.id.dialog_items_name);
		
		countView = (TextView) itemInfoView.findViewById(R.id.dialog_items_count);
		countView.setTypeface(ScreenAdapter.loadFont("Georgia Bold.ttf"));
	}
	
	public final void setItem(final Item item) {
		this.item = item;
		// A null item leaves the previous text and icon in place and starts no download.
		if (this.item!=null) {
			// For an item named "Potion" with count 5, the row reads "Potion x5".
			countView.setText(new StringBuilder().append(this.item.name).append(" x").append(this.item.count).toString());
			if (this.item.imageUrl!=null) {
				ImageDownloader downloader = new ImageDownloader(this.item.imageUrl, this);
				downloader.start();
			}
		}
	}

	@Override
	public final void didFailedDownImage(final int errorCode) {
	}

	@Override
	public final void didFinishedDownImage(final String imageUrl, final Drawable image) {
		// Rows are recycled by ItemListAdapter, so a download for an earlier item that finishes
		// late is dropped when its URL no longer matches item.imageUrl.
		if(imageUrl==null || image==null || !imageUrl.equals(item.imageUrl)){
			return;
		}
		
		// message 1: show the downloaded icon
		final Message m = new Message();
		m.what = 1;
		m.obj  = image;
    	handler.sendMessage(m);
	}
	
}
