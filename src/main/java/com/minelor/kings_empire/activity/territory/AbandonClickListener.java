/*
 * Opens a confirmation dialog asking whether to abandon the row's village, titled with the village
 * name and coordinates. The abandon request itself is left to the row's shared confirm listener.
 */
package com.minelor.kings_empire.activity.territory;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.CustomDialog;

final class AbandonClickListener implements View.OnClickListener {
	final VillageItemView itemView;

	AbandonClickListener(VillageItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View view) {
		String titleStr = String.format("%s(%d,%d)",
				itemView.village.getName(), itemView.village.x,
				itemView.village.y);

		// The dialog is stored on the row so VillageCloseListener can dismiss it on confirm; each
		// click replaces the previous reference with a new dialog.
		itemView.dialog = CustomDialog.createPromptWithCancelDialog(
				itemView.context,
				itemView.context.getResources().getString(R.string.abandon_village),
				new StringBuilder(String.valueOf(itemView.context.getResources().getString(
						R.string.abandon_village_question))).append(titleStr).append("?").toString());

		itemView.dialog.setConfirmListener(itemView.confirmListener);

		itemView.dialog.show();
	}
}
