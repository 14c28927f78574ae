/*
 * Binds a list of Mail objects to rows that show subject, sender name and formatted time. Each row
 * is inflated once, scaled by ScreenAdapter and stores a MuseumViewHolder in its tag, so recycled
 * rows skip the findViewById lookups. getItem returns null and getItemId returns 0, so
 * MuseumItemClickListener reads the tapped entry from the activity's reports list by position
 * instead.
 */
package com.minelor.kings_empire.activity.capital;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.mails.Mail;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.ArrayList;

// 显示邮件的适配器
public final class MuseumOfHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Every element must be a Mail, since getView casts each entry it shows.
     */
    private ArrayList mails;
    Typeface typeface;

    public MuseumOfHistoryAdapter(Context context1, ArrayList arraylist) {
        context = context1;
        mails = arraylist;
        typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
    }

    @Override
    public final int getCount() {
        // The row count follows the list's current size on each call.
        return mails.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        MuseumViewHolder museumViewHolder;
        if (view == null) {
            museumViewHolder = new MuseumViewHolder(this);
            // Inflated without a parent, so the layout's root parameters do not come from the
            // grid.
            view = LayoutInflater.from(context).inflate(R.layout.museum_of_history_list_item, null);
            // Scaling happens only for newly inflated rows; recycled rows were already scaled.
            ScreenAdapter.scaleGroup((ViewGroup) view);
            museumViewHolder.titleView = (TextView) view.findViewById(R.id.text_title);
            museumViewHolder.cityView = (TextView) view.findViewById(R.id.text_city);
            museumViewHolder.timeView = (TextView) view.findViewById(R.id.text_time);
            view.setTag(museumViewHolder);
        } else {
            museumViewHolder = (MuseumViewHolder) view.getTag();
        }
        museumViewHolder.titleView.setText(((Mail) mails.get(i)).getSubject());
        // getTime is cast to long before formatting, and prefixing "" turns the result into a
        // String for setText.
        museumViewHolder.timeView.setText( "" + AppUtils.formatDateTime((long) ((Mail) mails.get(i)).getTime()));
        museumViewHolder.cityView.setText(((Mail) mails.get(i)).getFromName() + "");
        // The typefaces are reapplied on every bind, for new and recycled rows alike.
        museumViewHolder.timeView.setTypeface(typeface);
        museumViewHolder.titleView.setTypeface(typeface);
        museumViewHolder.cityView.setTypeface(typeface);
        return view;
    }
}
