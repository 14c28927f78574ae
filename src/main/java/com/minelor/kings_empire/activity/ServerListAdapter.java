/*
 * Adapter that supplies server rows to a list widget, each row showing one ServerInfo name in
 * Georgia Bold and that server's color. setItems replaces the list and notifies the widget, and
 * getView builds or recycles each row through a ServerItemHolder kept in the row's tag.
 */
package com.minelor.kings_empire.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.account.ServerInfo;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.ArrayList;

public final class ServerListAdapter extends BaseAdapter {
    private Context context;
    private Typeface typeface;
    private ArrayList items;

    public ServerListAdapter(Context context) {
        this.context = context;
        typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
    }

    /**
     * Swaps in an empty list without calling notifyDataSetChanged, so rows already shown stay
     * until the next change is reported.
     */
    public final void clear() {
        items = new ArrayList();
    }

    public final void setItems(ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // items starts null, so clear or setItems must run before the widget asks for the count.
        return items.size();
    }

    @Override
    public final Object getItem(int pos) {
        return pos;
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup viewgroup) {
    	ServerItemHolder holder = null;
        // New rows are inflated without a parent, scaled and given a holder, while recycled rows
        // take the holder from their tag. Typeface, text and color are set on every call because a
        // recycled row still shows the previous server.
        if(view == null) {
        	holder = new ServerItemHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.main_login_server_item, null);
            ScreenAdapter.scaleGroup((ViewGroup) view);
            holder.nameView = (TextView)view.findViewById(R.id.text_name);
            view.setTag(holder);
        }
        else
        {
        	holder = (ServerItemHolder) view.getTag();
        }
		holder.nameView.setTypeface(typeface);
		holder.nameView.setText(((ServerInfo)items.get(pos)).serverName);
		// A positive color is formatted as six hex digits, so 16711680 becomes "#ff0000"; zero or
		// a negative value falls back to white.
		if(((ServerInfo)items.get(pos)).color > 0){
			holder.nameView.setTextColor(Color.parseColor("#" + String.format("%06x", ((ServerInfo)items.get(pos)).color)));
		}
		else
			holder.nameView.setTextColor(Color.parseColor("#ffffff"));
        return view;
    }
}
