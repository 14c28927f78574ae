/*
 * Refreshes one event row. It rewrites the name and countdown from the owner's event, then chooses
 * what the action button shows.
 */
package com.minelor.kings_empire.activity.events;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;

// 刷新事件条目的倒计时和操作按钮
final class EventUpdateRunnable implements Runnable {
    final EventItemView owner;

    EventUpdateRunnable(EventItemView item) {
        owner = item;
    }

    public final void run() {
        owner.nameView.setAutoFitText(owner.event.desc,
                ScreenAdapter.toDp(20));
        owner.durationView.setText(AppUtils.formatClock(
                (int) owner.event.duration, true));
        // The checks run in order. A finished countdown hides the button even when speed-up or
        // cancel is allowed, and canSpeed wins over canCancel. An event with 30 left and both
        // flags set gets the speed-up drawable and onSpeedUpClick.
        if (owner.event.duration <= 0) {
            owner.actionButton.setVisibility(View.GONE);
        } else if (owner.event.canSpeed) {
            owner.actionButton.setVisibility(View.VISIBLE);
            owner.actionButton.setBackgroundDrawable(owner.context
                    .getResources().getDrawable(
                            R.drawable.event_view_speedup));
            owner.actionButton.setOnClickListener(owner.onSpeedUpClick);
        } else if (owner.event.canCancel) {
            owner.actionButton.setVisibility(View.VISIBLE);
            owner.actionButton.setBackgroundDrawable(owner.context
                    .getResources().getDrawable(
                            R.drawable.event_view_cancel));
            owner.actionButton.setOnClickListener(owner.onConfirmReturn);
        } else {
            owner.actionButton.setVisibility(View.GONE);
        }
    }
}
