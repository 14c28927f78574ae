/*
 * Feeds a list of Invitation objects to a two-line system row layout. It reuses rows handed back
 * by the list and rebinds both lines from the invitation at that position.
 */
package com.minelor.kings_empire.activity.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelor.kings_empire.alliance.Invitation;

import java.util.ArrayList;

/**
 * One row per invited player: the name, and under it the invitation's progress text.
 */
final class InviteFriendsAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Elements must be Invitation objects, since getView casts each one.
	 */
	private final ArrayList invitations;

	InviteFriendsAdapter(Context context, ArrayList invitations) {
		this.context = context;
		this.invitations = invitations;
	}

	@Override
	public int getCount() {
		return invitations.size();
	}

	@Override
	public Object getItem(int position) {
		return invitations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, not anything taken from the invitation.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has text1 and text2, so only new rows are inflated.
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Invitation invitation = (Invitation) invitations.get(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(invitation.username);
		((TextView) row.findViewById(android.R.id.text2)).setText(invitation.desc);
		return row;
	}
}
