/*
 * Mirrors soldier seek bar moves into the amount field and the dialog's handler. A set canDispatch
 * swallows one progress change and is then cleared. Changes while ready is set came from typing
 * and are ignored. Otherwise locked holds until the drag stops, so the text watcher does not push
 * the value back to the bar.
 */
package com.minelor.kings_empire.activity.map;

import android.os.Message;
import android.widget.SeekBar;

final class SoldierSeekBarListener implements
		SeekBar.OnSeekBarChangeListener {
	final DispatchSoldierDialog dialog;

	SoldierSeekBarListener(DispatchSoldierDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar,
			int progress, boolean fromUser) {
		if (this.dialog.canDispatch) {
			this.dialog.canDispatch=false;
		}else {
			if (!(this.dialog.ready)) {
				this.dialog.locked=true;
				Message msg=new Message();
				float percent =((float) progress/(float)seekBar.getMax());
				// The amount is the bar fraction of the soldier count, truncated. For example,
				// progress 40 of 100 with 50 soldiers gives 20.
				this.dialog.soldierCountEdit.setText(String.valueOf((int)(this.dialog.soldier.getCount()*percent)));
				msg.obj=String.valueOf((int)(percent*this.dialog.soldier.getCount()));
				this.dialog.handler.sendMessage(msg);
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		this.dialog.locked=false;
	}
	
}
