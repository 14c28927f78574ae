/*
 * Touch handler for the destination picker on the friend transport screen. It mirrors the pressed
 * state onto the picker's image and layout and, on release, opens AllCityActivity for the current
 * target city and player.
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.rentevo.kingsempire.google.R;

final class FriendTransportCityTouchListener implements View.OnTouchListener {
    final FriendTransportActivity activity;

    FriendTransportCityTouchListener(final FriendTransportActivity activity) {
        this.activity = activity;
    }

    /**
     * 0 is DOWN, 1 is UP, 3 is CANCEL and 4 is OUTSIDE. All three release actions clear the
     * pressed look; only UP opens the city picker.
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                // Both views are pressed together, so the image and its frame change as one.
                this.activity.toButtonImage.setPressed(true);
                this.activity.toButtonLayout.setPressed(true);
                break;
            case 1:
            case 3:
            case 4:
                this.activity.toButtonImage.setPressed(false);
                this.activity.toButtonLayout.setPressed(false);
                if (motionEvent.getAction() != 1) {
                    break;
                }
                final Intent intent = new Intent(this.activity, AllCityActivity.class);
                intent.putExtra("c_id", this.activity.targetCity.cityId);
                intent.putExtra("to_player_id", this.activity.toPlayerId);
                // Request code 1 identifies this pick when the result returns to
                // FriendTransportActivity.
                this.activity.startActivityForResult(intent, 1);
                this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
        }
        // Returning true consumes every event, so no click listener on this view also fires.
        return true;
    }
}
