/*
 * Mirrors seek bar moves into the resource amount field and the dialog's handler. A set
 * canDispatch swallows one progress change and is then cleared. Changes made while ready is set
 * came from typing and are ignored. Otherwise locked is raised until the drag stops, so the
 * watcher does not feed the new text back to the bar.
 */
package com.minelor.kings_empire.activity.map;

import android.os.Message;
import android.widget.SeekBar;

final class ResourceSeekBarListener implements
		SeekBar.OnSeekBarChangeListener {
	final DispatchSoldierDialog dialog;

	ResourceSeekBarListener(DispatchSoldierDialog dialog) {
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
				// The amount is the bar fraction of mine.count, truncated. For example, progress
				// 50 of 100 with 300 available gives 150.
				this.dialog.soldierCountEdit.setText(""+(int)(this.dialog.mine.count*percent));
				msg.obj=String.valueOf((int)(percent*this.dialog.mine.count));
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
