/*
 * Turns a row tap in a member's operation popup into an action, chosen by the member item's
 * dialogType and the tapped position. Depending on the row, it opens the member's profile, a mail
 * screen or a resource transport screen. Other rows build and show a distribute or kick-out
 * confirmation dialog stored on the member item, or queue a minister appoint or depose request and
 * switch the row to its loading view. Every handled or unhandled tap ends by dismissing the
 * operation popup. The listener reads and writes only fields of the MemberListItem it was built
 * with.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.activity.friends.FriendTransportActivity;
import com.minelor.kings_empire.activity.mails.MailSendActivity;

final class EmbassyMenuItemClickListener implements AdapterView.OnItemClickListener {
	
	EmbassyMenuItemClickListener(MemberListItem activity){
		this.activity = activity;
	}
	
	/**
	 * This is the member row whose member, context, dialogs, listeners and views the branches use;
	 * its context must be an Activity, because each screen switch casts it to set the slide
	 * animation.
	 */
	final MemberListItem activity;

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position meanings differ per type, so reordering the rows of one dialog type needs the
		// matching branch here changed with it; types with no case here only dismiss the popup.
		switch(activity.dialogType){
		
		// This is the leader's own entry, with profile, mail and distribute but no transport row,
		// so distribute sits at position 2 instead of 3.
		case EMBASSY_LEADER_OPERATOR_SELF_DIALOG:
			if(position==0){
				//view profile
				
				Intent ite = new Intent(activity.context, BuildingEmbassyCheckActivity.class);
				// The profile screen is keyed by the member's cityId, passed under player_id.
				ite.putExtra("player_id", activity.member.cityId);
				activity.context.startActivity(ite);
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}else if (1==position) {
				// send message
				Intent intent = new Intent(activity.context, MailSendActivity.class);
				// The mail screen gets the member's username under user_name.
				intent.putExtra("user_name", activity.member.username);
				activity.context.startActivity(intent);
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
				intent.putExtra("player_id", activity.member.cityId);
			}else if( 2 == position){
				//distribute resource
				
				activity.confirmDialog = EmbassyDialog.createDistributeDialog(activity.context, activity.member,
						activity.confirmClickListener);
				// The dialog is kept in confirmDialog so the member item still holds it after this
				// method returns; confirmClickListener is handed to it at creation.
				activity.confirmDialog.show();

			}
			break;
		// A leader acting on an ordinary member gets profile, mail, transport, distribute, appoint
		// as minister and kick out, at positions 0 to 5.
		case EMBASSY_LEADER_OPERATE_MEMEBER_DIALOG:
			if(position==0){
				
				Intent ite = new Intent(activity.context, BuildingEmbassyCheckActivity.class);
				ite.putExtra("player_id", activity.member.cityId);
				activity.context.startActivity(ite);
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
				
			}else if(1==position){
				// send message
				
				Intent intent = new Intent(activity.context, MailSendActivity.class);
				intent.putExtra("user_name", activity.member.username);
				activity.context.startActivity(intent);
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}else if(2==position){
				//send resource
				
				Intent intent = new Intent(activity.context, FriendTransportActivity.class);
				// The transport target is the member's capital, passed as its id and x and y
				// coordinates, with the member's cityId as to_player_id and the username as
				// to_city_name; type is the fixed string friend.
				intent.putExtra("type", "friend");
				intent.putExtra("to_player_id", activity.member.cityId);
				intent.putExtra("to_city_id", activity.member.capitalId);
				intent.putExtra("to_city_x", activity.member.capitalX);
				intent.putExtra("to_city_y", activity.member.capitalY);
				intent.putExtra("to_city_name", activity.member.username);
				activity.context.startActivity(intent);
				
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}else if(3==position){
				//distribute resource
				
				activity.confirmDialog = EmbassyDialog.createDistributeDialog(activity.context, activity.member,
						activity.confirmClickListener);
				activity.confirmDialog.show();
				
			}else if(4==position){
				// appoint ministre
				
				ActionQueue.getInstance().add(7, 1, activity.member.membershipId, activity);
				// The request was queued with 7, then 1, then the member's membershipId and the
				// member item; the depose branch sends 0 in place of 1. The row then swaps its
				// action button for the loading view.
				activity.loadingView.show();
				activity.actionButton.setVisibility(View.GONE);
				
			}else if(5==position){
				//kick out
				
				activity.operateDialog = EmbassyDialog.createKickOutDialog(activity.context, activity.member,
						activity.operateClickListener);
				// The kick-out confirmation is kept in operateDialog and wired to
				// operateClickListener, apart from the distribute dialog's confirmDialog and
				// confirmClickListener pair.
				activity.operateDialog.show();
				
			}
			break;		
		// A leader acting on a minister gets the same six rows as for a member, except that
		// position 4 deposes instead of appoints.
		case EMBASSY_LEADER_OPERATE_MINISTRE_DIALOG:
			if(position==0){
				
				Intent ite = new Intent(activity.context, BuildingEmbassyCheckActivity.class);
				ite.putExtra("player_id", activity.member.cityId);
				activity.context.startActivity(ite);
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			
			}else if (1==position) {
				//send msg
				
				Intent intent = new Intent(activity.context, MailSendActivity.class);
				intent.putExtra("user_name", activity.member.username);
				activity.context.startActivity(intent);
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}else if(2==position){
				//send resource
				
				Intent intent = new Intent(activity.context, FriendTransportActivity.class);
				intent.putExtra("type", "friend");
				intent.putExtra("to_player_id", activity.member.cityId);
				intent.putExtra("to_city_id", activity.member.capitalId);
				intent.putExtra("to_city_x", activity.member.capitalX);
				intent.putExtra("to_city_y", activity.member.capitalY);
				intent.putExtra("to_city_name", activity.member.username);
				activity.context.startActivity(intent);
				
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}else if(3==position){
				//distribute resource
				
				activity.confirmDialog = EmbassyDialog.createDistributeDialog(activity.context, activity.member,
						activity.confirmClickListener);
				activity.confirmDialog.show();
				
			}else if(4==position){
				// depose ministre
				
				ActionQueue.getInstance().add(7, 0, activity.member.membershipId, activity);
				// This is the same queued call as appointing, but with 0 as the second argument.
				activity.loadingView.show();
				activity.actionButton.setVisibility(View.GONE);
				
			}else if(5==position){
				//kick out
				
				activity.operateDialog = EmbassyDialog.createKickOutDialog(activity.context, activity.member,
						activity.operateClickListener);
				activity.operateDialog.show();
				
			}
			break;		
		// A minister acting on a member gets profile, mail, transport and kick out, with no
		// distribute or appointment rows, so kick out is at position 3.
		case EMBASSY_MINISTRE_OPERATE_MEMEBER_DIALOG:
			if(position==0){
				
				Intent ite = new Intent(activity.context, BuildingEmbassyCheckActivity.class);
				ite.putExtra("player_id", activity.member.cityId);
				activity.context.startActivity(ite);
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			
			}else if(1==position){
				//send msg
				
				Intent intent = new Intent(activity.context, MailSendActivity.class);
				intent.putExtra("user_name", activity.member.username);
				activity.context.startActivity(intent);
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}else if(2==position){
				//send resource
				
				Intent intent = new Intent(activity.context, FriendTransportActivity.class);
				intent.putExtra("type", "friend");
				intent.putExtra("to_player_id", activity.member.cityId);
				intent.putExtra("to_city_id", activity.member.capitalId);
				intent.putExtra("to_city_x", activity.member.capitalX);
				intent.putExtra("to_city_y", activity.member.capitalY);
				intent.putExtra("to_city_name", activity.member.username);
				activity.context.startActivity(intent);
				
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}else if(3==position){
				//kick out
				
				activity.operateDialog = EmbassyDialog.createKickOutDialog(activity.context, activity.member,
						activity.operateClickListener);
				activity.operateDialog.show();
				
			}
			break;	
		// A member viewing their own entry gets only profile and mail; any other position does
		// nothing before the popup closes.
		case EMBASSY_MEMBER_OPERATE_SELF_DIALOG :
			
			if(position==0){
				
				Intent ite = new Intent(activity.context, BuildingEmbassyCheckActivity.class);
				ite.putExtra("player_id", activity.member.cityId);
				activity.context.startActivity(ite);
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}else if (1 == position) {
				// send message
				
				Intent intent = new Intent(activity.context, MailSendActivity.class);
				intent.putExtra("user_name", activity.member.username);
				activity.context.startActivity(intent);
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}
			break;
			
		// A member acting on another member gets profile, mail and transport.
		case EMBASSY_MEMBER_OPERATE_OTHER_DIALOG:
			if(position==0){
				//view profile
				
				Intent ite = new Intent(activity.context, BuildingEmbassyCheckActivity.class);
				ite.putExtra("player_id", activity.member.cityId);
				activity.context.startActivity(ite);
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}else if (1==position) {
				// send message
				
				Intent intent = new Intent(activity.context, MailSendActivity.class);
				intent.putExtra("user_name", activity.member.username);
				// Only this branch adds alliance=false to the mail intent.
				intent.putExtra("alliance", false);
				activity.context.startActivity(intent);
				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}else if( 2 == position){
				// send resource
				
				Intent intent = new Intent(activity.context, FriendTransportActivity.class);
				intent.putExtra("type", "friend");
				intent.putExtra("to_player_id", activity.member.cityId);
				intent.putExtra("to_city_id", activity.member.capitalId);
				intent.putExtra("to_city_x", activity.member.capitalX);
				intent.putExtra("to_city_y", activity.member.capitalY);
				intent.putExtra("to_city_name", activity.member.username);
				activity.context.startActivity(intent);

				((Activity) activity.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}
			break;
		}
		// This is reached after every branch, including unmatched positions and types, so each tap
		// closes the popup.
		activity.operationDialog.dismiss();
	}
	
}
