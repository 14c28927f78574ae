/*
 * Draws one row of the friend list: name, alliance, score and an online or offline icon, coloured
 * by online state. The constructor inflates and scales the layout and remembers the alliance and
 * score colours. setFriend fills the row and may be called again when the row is recycled. The
 * action button opens FriendActionDialog through FriendActionClickListener, which reads this row's
 * context, friend and button and keeps the dialog in the dialog field.
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class FriendListItemView extends
        RelativeLayout {
    Context context;
    private TextView nameView;
    private TextView allianceView;
    private TextView scoreView;
    Button actionButton;
    private ImageView onlineIcon;
    /**
     * Captured before any recolouring so offline rows can go back to the layout's own colours.
     */
    private ColorStateList allianceDefaultColors;
    private ColorStateList scoreDefaultColors;
    FriendInfo friend;
    FriendActionDialog dialog;

    public FriendListItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflating with this as root attaches the layout's views directly to this row.
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.friend_list_layout, this);

        ScreenAdapter.scaleGroup(group);

        this.nameView = (TextView) group.findViewById(R.id.text_view_player);
        this.allianceView = (TextView) group.findViewById(R.id.text_view_alliance);
        this.scoreView = (TextView) group.findViewById(R.id.text_view_score);
        this.allianceDefaultColors = this.allianceView.getTextColors();
        this.scoreDefaultColors = this.scoreView.getTextColors();
        this.actionButton = (Button) group.findViewById(R.id.button_action);
        // clickListener is already set here, because field initialisers run before the constructor
        // body.
        this.actionButton.setOnClickListener(clickListener);
        this.onlineIcon = (ImageView) group.findViewById(R.id.online);

        Typeface tf = ScreenAdapter.loadFont("Georgia Bold.ttf");

        this.nameView.setTypeface(tf);
        this.allianceView.setTypeface(tf);
        this.scoreView.setTypeface(tf);
    }

    /**
     * Holds this row, so the dialog opens for whichever friend is bound at click time.
     */
    private OnClickListener clickListener = new FriendActionClickListener(this);

    public final void setFriend(final FriendInfo friend) {
        this.friend = friend;
        this.nameView.setText(this.friend.getName());
        // An empty alliance name shows the not_joined string instead.
        if (this.friend.getAlliance().length() == 0) {
            this.allianceView.setText(R.string.not_joined);
        } else {
            this.allianceView.setText(this.friend.getAlliance());
        }
        // The score becomes a String because setText with an int would be read as a resource id.
        this.scoreView.setText(new StringBuilder(String.valueOf(this.friend.getScore())).toString());
        // Online friends recolour name, alliance and score. The offline branch recolours the
        // name and restores the layout's alliance and score colours.
        if (this.friend.isOnline()) {
            this.onlineIcon.setBackgroundResource(R.drawable.online);
            this.nameView.setTextColor(this.getResources().getColor(R.color.text_color_red));

            this.allianceView.setTextColor(this.getResources()
                    .getColor(R.color.text_color_red));
            this.scoreView.setTextColor(this.getResources().getColor(R.color.mail_list_color));
        } else {
            this.nameView.setTextColor(this.getResources().getColor(R.color.color_brown));
            this.allianceView.setTextColor(this.allianceDefaultColors);
            this.scoreView.setTextColor(this.scoreDefaultColors);
            this.onlineIcon.setBackgroundResource(R.drawable.offline);
        }
    }
}
