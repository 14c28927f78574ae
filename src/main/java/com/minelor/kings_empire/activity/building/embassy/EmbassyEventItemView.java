/*
 * Renders one alliance notice as a list row with its text and creation time; EmbassyListAdapter
 * creates it in EVENTS_VIEW mode and rebinds it through setEvent when the row is recycled.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.c.alliance.AllianceNotice;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.text.SimpleDateFormat;

public final class EmbassyEventItemView extends RelativeLayout {
   private Context context;
   private AllianceNotice event;
   private TextView nameView;
   private TextView timeView;

   public EmbassyEventItemView(Context context) {
      super(context);
      this.context = context;
      View root = LayoutInflater.from(this.context).inflate(
         R.layout.building_embassy_events_list_item, this
      );
      ScreenAdapter.scaleGroup((ViewGroup) root);
      Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
      this.nameView = (TextView) this.findViewById(R.id.events_item_player_name_tview);
      this.timeView = (TextView) this.findViewById(R.id.events_item_events_time_tview);
      // Every row carries an EventItemClickListener that holds this row.
      this.setOnClickListener(new EventItemClickListener(this));
      this.nameView.setTypeface(typeface);
      this.timeView.setTypeface(typeface);
   }

   public final void setEvent(AllianceNotice event) {
      this.event = event;
      this.nameView.setText(this.event.content);
      // SimpleDateFormat uses the device's default time zone and locale, and a new instance is
      // made for each bind, so no formatter is shared. createdAt must be a Date or a millisecond
      // Number, or format throws IllegalArgumentException.
      SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd HH:mm");
      this.timeView.setText(df.format(this.event.createdAt));
   }
}
