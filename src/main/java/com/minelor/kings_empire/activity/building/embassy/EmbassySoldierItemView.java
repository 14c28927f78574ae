/*
 * Shows one soldier type in a grid cell as an icon and a count. setsoldier fills the count and
 * starts an ImageDownloader whose listener is this view. The finished drawable travels through
 * SoldierImageHandler, which sets it on iconView. The soldier field is both the bound data and the
 * filter that drops images for soldiers no longer shown.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.graphics.Typeface;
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

public final class EmbassySoldierItemView extends RelativeLayout implements DownloadListener {
   private SoldierInfo soldier;
   private Context context;
   /**
    * Created on the thread that constructs the view, so its messages are handled on that thread's
    * Looper, normally the UI thread.
    */
   private Handler imageHandler = new SoldierImageHandler(this);
   ImageView iconView;
   private TextView countView;

   @Override
   public final void didFailedDownImage(int result) {
   }

   // called from the download thread; the drawable is applied on the handler's thread
   @Override
   public final void didFinishedDownImage(String url, Drawable drawable) {
      SoldierInfo current = this.soldier;
      // A null URL matches only a soldier whose image URL is also null; any other mismatch means
      // the cell has been rebound.
      if (current == null
         || (url == null ? current.getImageUrl() != null : !url.equals(current.getImageUrl()))) {
         return;
      }
      Message message = new Message();
      message.obj = drawable;
      this.imageHandler.sendMessage(message);
   }

   public EmbassySoldierItemView(Context context) {
      super(context);
      this.context = context;
      LayoutInflater.from(this.context)
         .inflate(R.layout.building_embassy_info_grid_item, this);
      ScreenAdapter.scaleGroup((ViewGroup) this.findViewById(R.id.embassy_check_player_info_soldier_item));
      Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
      this.iconView =
         (ImageView) this.findViewById(R.id.icon_imgview);
      this.countView = (TextView) this.findViewById(R.id.count_tview);
      this.countView.setTypeface(typeface);
      this.setOnClickListener(new ResetBackgroundClickListener(this));
   }

   /**
    * Every bind starts a new download. On a recycled cell, only a download for the currently bound
    * soldier's image sets the icon.
    */
   public final void setsoldier(SoldierInfo soldier) {
      this.soldier = soldier;
      this.countView.setText(String.valueOf(this.soldier.getCount()));
      ImageDownloader downloader = new ImageDownloader(this.soldier.getImageUrl(), this);
      downloader.start();
   }
}
