/*
 * Runs the main action button of a target info item and picks the request by the item's
 * actionType. When the action is allowed, the loading view is shown and the button hidden before
 * the request is sent, with the item as the listener for the reply. Transport and dispatch first
 * ask for a dispatch list of resources or soldiers. Attack, scout and occupy send the selected
 * index with the tile. Reinforce, healing and capital reinforcement each use their own call.
 */
package com.minelor.kings_empire.activity.map;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.map.MapTile;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.CustomDialog;

final class TargetInfoActionClickListener implements View.OnClickListener {
	final TargetInfoListSecondItem item;

	TargetInfoActionClickListener(TargetInfoListSecondItem item) {
		this.item=item;
	}

	@Override
	public final void onClick(View v) {
		// Transport is checked with the static canTransport, and other actions with canSetOut. A
		// refusal shows the same prompt in both cases.
		if (this.item.actionType==TargetAction.transport) {
			// Transport is gated by the static canTransport, with no item argument.
			if (TargetInfoListSecondItem.canTransport()) {
				this.item.loadingView.show();
				this.item.attackButton.setVisibility(View.GONE);
				// Transport takes its coordinates and id from targetInfo, while the other actions
				// read the activity's tile.
				ActionQueue.getInstance().requestDispatchList("res", this.item.targetInfo.x, this.item.targetInfo.y, this.item.targetInfo.id, this.item);
			} else {
				CustomDialog.createPromptDialog(item.context, this.item.context.getResources().getString(R.string.target_info_cannot_dispatch), this.item.context.getResources().getString(R.string.target_info_cannot_dispatch_content)).show();
			}
		} else {
			if (TargetInfoListSecondItem.canSetOut(item)) {
				this.item.loadingView.show();
				this.item.attackButton.setVisibility(View.GONE);
				if (this.item.actionType==TargetAction.HealSoldier) {
					TargetInfoListSecondItem.healSoldiers(this.item);
				}else {
					// Non-heal actions need the item's context to be a MapTargetInfoActivity.
					MapTile tile=((MapTargetInfoActivity)this.item.context).tile;
					// These three actions share one request, distinguished by actionType and the
					// chosen selectedIndex.
					if (this.item.actionType==TargetAction.Attack ||this.item.actionType==TargetAction.scout ||this.item.actionType==TargetAction.occupy) {
						ActionQueue.getInstance().requestAction(this.item.selectedIndex, this.item.actionType, tile, this.item);
					}else if (this.item.actionType==TargetAction.dispatch) {
						ActionQueue.getInstance().requestDispatchList("soldier",tile.x,tile.y,tile.id,this.item);
					}else if (this.item.actionType==TargetAction.reinforce) {
						ActionQueue.getInstance().requestReinforce(tile.id,this.item);
					}else if (this.item.actionType==TargetAction.RinforceCapital) {
						TargetInfoListSecondItem.reinforceCapital(this.item);
					}
				}
			} else {
				CustomDialog.createPromptDialog(item.context, this.item.context.getResources().getString(R.string.target_info_cannot_dispatch), this.item.context.getResources().getString(R.string.target_info_cannot_dispatch_content)).show();
			}
		}
	}
	
}
