/*
 * Backs a list view with a list of Mail objects, drawing each row as a MailListItemView and
 * reusing a recycled row instead of building a new one.
 */
package com.minelor.kings_empire.activity.mails;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class MailListAdapter extends BaseAdapter {
    public MailListAdapter(Context context, ArrayList mails) {
        this.context = context;
        this.mails = mails;
    }

    public final int getCount() {
        return mails.size();
    }

    public final Object getItem(int position) {
        return mails.get(position);
    }

    public final long getItemId(int position) {
        // Ids are just positions, so an item's id changes if items are inserted before it.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        MailListItemView mailItemView;
        if (convertView == null)
            mailItemView = new MailListItemView(context);
        else
            mailItemView = (MailListItemView) convertView;
        // The list is raw, so each element is cast; a non-Mail element throws ClassCastException
        // here.
        mailItemView.setMail((Mail) mails.get(position));
        return mailItemView;
    }

    private Context context;
    private ArrayList mails;
}
