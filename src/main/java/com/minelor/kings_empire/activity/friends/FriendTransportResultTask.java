/*
 * Finishes the friend transport screen after a transport succeeds. It hides the spinner, returns
 * the server data to the caller and closes with the slide transition. It then queues a further
 * action for the current city's id, with the activity as callback.
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Intent;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.ScreenAdapter;

import org.json.JSONObject;

final class FriendTransportResultTask implements Runnable {
    final FriendTransportActivity activity;
    private final JSONObject data;

    FriendTransportResultTask(final FriendTransportActivity activity, final JSONObject data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        this.activity.loadingView.hide();

        Intent intent = new Intent();
        // JSONObject is not Parcelable, so it travels as its string form under "data", with result
        // code 1.
        intent.putExtra("data", data.toString());
        activity.setResult(1, intent);
        ScreenAdapter.finishWithSlide(this.activity);

        City city = SessionState.getInstance().currentCity;
        ActionQueue.getInstance().add("", null, city.cityId, true, this.activity);
    }
}
