/*
 * Handles the row's speed-up button by event type. Most types pick a remaining time and a dialog
 * title, then either open the buy-gems dialog or show a gem speed-up dialog whose confirm runs
 * performSpeedUp. Attack tasks instead get a yes/no return prompt in tipsDialog with the same
 * confirm action. The speed-up dialog is kept on the row, so its time and title are set only when
 * it is first built.
 */
package com.minelor.kings_empire.overview;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.BuildingDialog;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;

import java.util.HashMap;

final class SpeedUpClickListener implements View.OnClickListener {
	final EventOverviewView owner;

	SpeedUpClickListener(EventOverviewView eventOverviewView) {
		super();
		owner = eventOverviewView;
	}

	@Override
	public final void onClick(View v) {
		String speedUpPursoe = owner.context
				.getString(R.string.building_speed_up);
		// Unknown and protection tasks keep leftTime 0 and the building title.
		int leftTime = 0;

		switch (owner.event.eventType) {
		case unknown:
			break;
		case building:
			// Building, skill and train read the object setEvents bound, so that lookup must have
			// matched.
			leftTime = (int) owner.building.duration;
			speedUpPursoe = owner.context.getString(R.string.building_speed_up);
			break;
		case skill:
			leftTime = (int) owner.skill.duration;
			speedUpPursoe = owner.context.getString(R.string.research_speed_up);
			break;
		case train:
			leftTime = (int) owner.train.getDuration();
			speedUpPursoe = owner.context.getString(R.string.train_speed_up);
			break;
		case revive:
			// Revive uses the city's revive duration, not the task's.
			leftTime = (int) SessionState.getInstance().currentCity.reviveDuration;
			speedUpPursoe = owner.context.getString(R.string.speedup_cooldown);
			break;

		case tower:
			leftTime = (int) owner.event.duration;
			speedUpPursoe = owner.context.getString(R.string.building_speed_up);
			break;

		case attack:
			owner.tipsDialog = CustomDialog.createPromptWithCancelDialog(
					owner.context,
					owner.context.getResources().getString(R.string.tips),
					owner.context.getResources().getString(
							R.string.attack_return_question));

			HashMap<String, String> params = new HashMap<String, String>();
			// The prompt shows the game config's gem value as its "gems" parameter.
			params.put("gems",
					String.valueOf(SessionState.getInstance().gameConfig.cancelArmyGems));
			owner.tipsDialog.showItemMap(params);

			owner.tipsDialog.setConfirmListener(owner.clickListener);
			owner.tipsDialog.show();
			return;

		case protection:
			break;
		}

		// A gem stock of 0 or less opens the purchase dialog; any positive stock, for example 1,
		// shows the speed-up dialog.
		if (0L >= SessionState.getInstance().currentCity.resources.gemStock.count) {
			AppUtils.showBuyGemsDialog();
		} else {
			// An existing dialog is shown as is; performSpeedUp nulls the field after queuing, so
			// the next tap builds a new one.
			if (owner.speedUpDialog == null) {
				owner.speedUpDialog = BuildingDialog.createSpeedUpDialog(
						owner.context, leftTime, owner.clickListener);
				owner.speedUpDialog.setTitleText(speedUpPursoe);
			}

			owner.speedUpDialog.show();
		}
	}
}
