/*
 * Opens the speed-up dialog for the row's task, setting the title by task type. The dialog is
 * created once, with the task's remaining duration and the row's speed-up request listener, which
 * sends the request when the player confirms.
 */
package com.minelor.kings_empire.activity.events;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.BuildingDialog;

final class SpeedUpClickListener
	implements View.OnClickListener
{
	SpeedUpClickListener(EventItemView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0)
	{
		// The dialog is built on the first click, kept on the row and reused on later clicks.
		if (owner.speedUpDialog == null)
		{
			// create new dialog
			owner.speedUpDialog = BuildingDialog.createSpeedUpDialog(
					owner.context,
					(int) owner.event.duration,
					owner.onSpeedUpRequest);
			// The title depends on the kind of task being sped up.
			switch (owner.event.eventType)
			{
			case skill:
				owner.speedUpDialog.setTitleText(owner.context.getResources().getString(R.string.research_speed_up));
				break;
			case building:
				owner.speedUpDialog.setTitleText(owner.context.getResources().getString(R.string.building_speed_up));
				break;
			case train:
				owner.speedUpDialog.setTitleText(owner.context.getResources().getString(R.string.train_speed_up));
				break;
			case revive:
				owner.speedUpDialog.setTitleText(owner.context.getResources().getString(R.string.speedup_cooldown));
				break;
			// Tower tasks share the building speed-up title.
			case tower:
				owner.speedUpDialog.setTitleText(owner.context.getResources().getString(R.string.building_speed_up));
				break;
			// Other types, such as attack, keep the dialog's default title.
			default:
				break;
			}
		}
		owner.speedUpDialog.show();
	}

	final EventItemView owner;
}
