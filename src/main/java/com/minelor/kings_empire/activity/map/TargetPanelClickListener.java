/*
 * Opens or closes the shared dispatch dialog for a soldier grid item. The dialog comes from the
 * church's sub panel in heal mode and from the map target activity otherwise. A click on the item
 * that owns the visible dialog plays the exit animation, and PanelHideAnimationListener hides it
 * at the end. Any other click gives the dialog this item's handler, soldier or resource and uuid,
 * and slides it in only if it was hidden.
 */
package com.minelor.kings_empire.activity.map;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.church.BuildingChurchActivity;

final class TargetPanelClickListener implements View.OnClickListener {
	final SoldierGridItemView item;

	TargetPanelClickListener(SoldierGridItemView view) {
		item = view;
	}

	@Override
	public final void onClick(View view) {
		if (item.targetType == TargetAction.HealSoldier) {
			item.dispatchDialog =
					((BuildingChurchActivity) item.context).
						subPanel.dispatchDialog;
		}
		else {
			item.dispatchDialog =
					((MapTargetInfoActivity) item.context).soldierDialog;
		}

		// Ownership is checked by comparing the dialog's uuid with this item's, so clicking a
		// second item rebinds the open dialog instead of closing it.
		if ((item.dispatchDialog.getVisibility() == View.VISIBLE) &&
				(item.dispatchDialog.dialogUuid == item.uuid)) {
			Animation anim = AnimationUtils.
					loadAnimation(item.context, R.anim.guide_npc_exit_anim);
			anim.setAnimationListener(new PanelHideAnimationListener(this));
			item.dispatchDialog.startAnimation(anim);
		}
		else {
			item.dispatchDialog.handler = item.updateHandler;
			item.dispatchDialog.canDispatch = true;
			item.dispatchDialog.allowAdjust = true;
			// Items without a soldier are treated as resource items.
			if (item.soldier != null) {
				item.dispatchDialog.setSoldier(item.soldier);
			}
			else {
				item.dispatchDialog.setMine(item.resource);
			}
			item.dispatchDialog.dialogUuid = item.uuid;
			// An already visible dialog only needs its controls enabled again; the entry animation
			// plays only when it was hidden.
			if (item.dispatchDialog.getVisibility() == View.VISIBLE) {
				item.dispatchDialog.enableControls();
			}
			else {
				Animation anim = AnimationUtils.
						loadAnimation(item.context, R.anim.guide_npc_anim);
				item.dispatchDialog.startAnimation(anim);
				item.dispatchDialog.setVisibility(View.VISIBLE);
		        item.dispatchDialog.enableControls();
			}
		}
	}
}
