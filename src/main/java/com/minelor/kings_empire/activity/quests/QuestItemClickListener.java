/*
 * Opens the quest detail screen for a tapped row. It passes the row's map value under "name" from
 * the activity's adapter as the quest_detail extra, then applies a slide transition.
 */
package com.minelor.kings_empire.activity.quests;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentevo.kingsempire.google.R;

import java.io.Serializable;
import java.util.Map;

final class QuestItemClickListener implements AdapterView.OnItemClickListener {

    final QuestsActivity activity;

    QuestItemClickListener(QuestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The adapter item must be a Map whose "name" value is Serializable, otherwise one of the
        // casts throws ClassCastException.
        intent.putExtra("quest_detail", (Serializable) ((Map<String, Object>) activity.adapter.getItem(position)).get("name"));
        intent.setClass(activity, QuestDetailActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
