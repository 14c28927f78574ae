/*
 * Grid cell for one soldier, showing a count label and an icon. setSoldier sets the label and
 * starts an ImageDownloader. The download callback passes the image through a Handler message, so
 * the icon is set on the handler's thread.
 */
package com.minelor.kings_empire.activity.quests;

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
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class SoldierItemView extends RelativeLayout implements DownloadListener
{
    private SoldierInfo soldier;
    private Context context;
    private Handler handler;
    ImageView icon;
    private TextView countView;
    
    public SoldierItemView(final Context context) {
        super(context);
        this.handler = new SoldierIconHandler(this);
        this.context = context;
        final ViewGroup group = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.building_resource_gv_layout, (ViewGroup)this);
        ScreenAdapter.scaleGroup(group);
        this.icon = (ImageView)group.findViewById(R.id.dialog_image_stone);
        this.countView = (TextView)group.findViewById(R.id.dialog_stone_count);
        this.countView.setTypeface(ScreenAdapter.loadFont("Georgia Bold.ttf"));
    }
    
    public final void didFinishedDownImage(final String imageUrl, final Drawable image) {
        // The URL check drops a result meant for an earlier soldier, for example a download that
        // finishes after a reused view has moved to another soldier.
        if (imageUrl.equals(this.soldier.getImageUrl()) && image != null) {
            final Message msg = new Message();
            msg.what = 1;
            msg.obj = image;
            this.handler.sendMessage(msg);
        }
    }
    
    public final void didFailedDownImage(final int response) {
    }
    
    public final void setSoldier(final SoldierInfo soldier) {
        this.soldier = soldier;
        // A null soldier only clears the stored field. The view keeps its old label and icon.
        if (soldier != null) {
            // The label joins cityName, "X" and the count, so name A with count 30 shows "AX30".
            this.countView.setText(String.valueOf(soldier.cityName) + "X" + soldier.getCount());
            // Pending icon messages from the previous soldier are dropped before the new download
            // starts.
            this.handler.removeMessages(1);
            this.icon.setImageDrawable(null);
            new ImageDownloader(soldier.getImageUrl(), (DownloadListener)this).start();
        }
    }
}
