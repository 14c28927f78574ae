/*
 * Opens a tapped history report in MailsDetailActivity. The entry at the tapped position in the
 * activity's reports list is passed as the serializable "detail_mail" extra, with "isHideDelete"
 * set to true. The screen then slides in using the push-right animations.
 */
package com.minelor.kings_empire.activity.capital;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.mails.MailsDetailActivity;

import java.io.Serializable;

final class MuseumItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MuseumOfHistoryActivity activity;

    MuseumItemClickListener(MuseumOfHistoryActivity museumofhistoryactivity) {
        activity = museumofhistoryactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        intent.putExtra("detail_mail", (Serializable) activity.reports.get(i));
        intent.putExtra("isHideDelete", true);
        intent.setClass(activity, MailsDetailActivity.class);
        activity.startActivity(intent);
        // Must follow startActivity so that these animations replace the default transition.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
