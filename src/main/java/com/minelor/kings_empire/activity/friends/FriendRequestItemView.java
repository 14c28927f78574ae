/*
 * One row of the friend-request list, with approve and refuse buttons. A click hides both buttons,
 * shows a spinner on the chosen one and queues a delete of the application with "approve" or
 * "reject"; ActionQueue then calls back through StartStopListener. On success the row sends what 1
 * with its FriendInfo to the adapter's Handler and lowers the city's newFriends count. On either
 * outcome the spinners stop and the buttons stay hidden. setFriend rebinds a recycled row and
 * restores the buttons only when the request changes.
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.bind.callback.StartStopListener;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class FriendRequestItemView extends RelativeLayout implements
        View.OnClickListener, StartStopListener {
    private Context context;
    private TextView nameView;
    private TextView allianceView;
    private Button agreeButton;
    private Button refuseButton;
    /**
     * The request this row shows; it is the object sent to the handler on success, so it must be
     * the instance held in the request list.
     */
    private FriendInfo friend;
    /**
     * Null until setHandler; the adapter sets it right after setFriend.
     */
    private Handler handler;
    private TextView scoreView;
    private LoadingView agreeLoading;
    private LoadingView refuseLoading;

    public FriendRequestItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.friend_reguest_list_layout, this);
        ScreenAdapter.scaleGroup(group);
        this.nameView = (TextView) group.findViewById(R.id.friend_request_player);
        this.allianceView = (TextView) group.findViewById(R.id.friend_request_alliance);
        this.scoreView = (TextView) group.findViewById(R.id.friend_request_score);
        this.agreeButton = (Button) group.findViewById(R.id.agree_button);
        this.refuseButton = (Button) group.findViewById(R.id.refuse_button);
        this.agreeLoading = (LoadingView) group.findViewById(R.id.loadingViewAgree);
        this.refuseLoading = (LoadingView) group.findViewById(R.id.loadingViewRefuse);
        this.agreeButton.setOnClickListener(this);
        this.refuseButton.setOnClickListener(this);

        Typeface tf = ScreenAdapter.loadFont("Georgia Bold.ttf");

        this.nameView.setTypeface(tf);
        this.allianceView.setTypeface(tf);
        this.scoreView.setTypeface(tf);
    }

    @Override
    public final void onUserActionDone() {
        // Without a handler no removal message goes out, but the count and buttons still update.
        if (this.handler != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = this.friend;
            this.handler.sendMessage(message);
        }
        // The current city's newFriends count is lowered by one and floored at zero: 3 becomes 2,
        // and 0 stays 0.
        int requestNumber = SessionState.getInstance().currentCity.newFriends;

        if (requestNumber > 0) {
            requestNumber--;
        } else {
            requestNumber = 0;
        }

        new StringBuilder(String.valueOf(requestNumber)).toString();
        SessionState.getInstance().currentCity.setNewFriends(requestNumber);
        // Both spinners are hidden because this callback does not know which button was pressed.
        this.agreeLoading.hide();
        this.refuseLoading.hide();
        // INVISIBLE keeps the buttons' space in the layout, so the row does not shift.
        this.refuseButton.setVisibility(View.INVISIBLE);
        this.agreeButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The buttons stay hidden after onUserActionFailed too, so this row offers no second attempt.
     */
    @Override
    public final void onUserActionFailed() {
        this.agreeLoading.hide();
        this.refuseLoading.hide();
        this.refuseButton.setVisibility(View.INVISIBLE);
        this.agreeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onClick(View view) {
        // Both choices send "delete" to friend_applications/<playerId> and differ only in "reject"
        // or "approve". The other button is hidden too, so only one choice is queued.
        switch (view.getId()) {
            case R.id.refuse_button:
                this.refuseButton.setVisibility(View.INVISIBLE);
                this.agreeButton.setVisibility(View.INVISIBLE);
                this.refuseLoading.show();
                ActionQueue.getInstance().add(
                        "friend_applications/" + this.friend.getPlayerId(),
                        "delete",
                        "reject",
                        -1L, this);
                break;
            case R.id.agree_button:
                this.agreeButton.setVisibility(View.INVISIBLE);
                this.refuseButton.setVisibility(View.INVISIBLE);
                this.agreeLoading.show();
                ActionQueue.getInstance().add(
                        "friend_applications/" + this.friend.getPlayerId(),
                        "delete",
                        "approve",
                        -1L, this);
                break;
        }
    }

    public final void setFriend(final FriendInfo friend) {
        // Comparing by reference keeps the hidden buttons and spinner when a row is rebound to the
        // same request, and resets them for a different one.
        if (this.friend != friend) {
            this.agreeLoading.hide();
            this.refuseLoading.hide();
            this.agreeButton.setVisibility(View.VISIBLE);
            this.refuseButton.setVisibility(View.VISIBLE);
        }
        this.friend = friend;
        this.nameView.setText(this.friend.getName());
        // An empty alliance name shows the no_alliance string.
        if (this.friend.getAlliance().length() == 0) {
            this.allianceView.setText(R.string.no_alliance);
        } else {
            this.allianceView.setText(this.friend.getAlliance());
        }
        // Converted to a String so setText does not read the score as a resource id.
        this.scoreView.setText(new StringBuilder(String.valueOf(this.friend.getScore())).toString());
    }

    /**
     * Called by FriendRequestAdapter on every bind.
     */
    public final void setHandler(Handler handler) {
        this.handler = handler;
    }
}
