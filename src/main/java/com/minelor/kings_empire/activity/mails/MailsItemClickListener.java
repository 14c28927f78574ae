/*
 * Opens a tapped mail: it passes the Mail to MailsDetailActivity in the detail_mail extra,
 * restyles the row with markRead, and slides in the detail screen. For an unread mail it also
 * queues a put on messages/<id> and marks the cached copy read.
 */
package com.minelor.kings_empire.activity.mails;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.network.ActionQueue;

final class MailsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        Mail item = (Mail) MailsActivity.mailAdapter.getItem(position);
        intent.putExtra("detail_mail", item);
        ((MailListItemView) view).markRead();
        intent.setClass(activity, MailsDetailActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        if (!item.isRead()) {
            ActionQueue.getInstance().add(String.format("messages/%d", new Object[] {
                Long.valueOf(item.getId())
            }), null, null, "put", -1, null, activity);
            // The same list position indexes personalMails for type 1 and systemMails for type 2;
            // for any other type, no cached mail is marked read.
            if (MailsActivity.mailType == 1) {
                ((Mail) MailsActivity.personalMails.get(position)).setRead(true);
                return;
            }
            if (MailsActivity.mailType == 2) {
                ((Mail) MailsActivity.systemMails.get(position)).setRead(true);
                return;
            }
        }
    }

    final MailsActivity activity;

    MailsItemClickListener(MailsActivity mailsactivity) {
        activity = mailsactivity;
    }
}
