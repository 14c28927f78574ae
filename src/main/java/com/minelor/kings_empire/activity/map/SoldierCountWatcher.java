/*
 * Keeps the typed soldier amount, the count seek bar and the dialog's handler in step. allowAdjust
 * skips one text change. locked ignores typing while the bar is dragged. ready marks the change as
 * typed, so the bar listener skips the progress update that this method causes.
 */
package com.minelor.kings_empire.activity.map;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

final class SoldierCountWatcher implements TextWatcher {
	final DispatchSoldierDialog dialog;

	SoldierCountWatcher(DispatchSoldierDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		this.dialog.ready=false;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if(this.dialog.allowAdjust){
			this.dialog.allowAdjust=false;
			return;
		}

		if (!(this.dialog.locked)) {
			this.dialog.ready=true;
			// Stays 0 when the field is empty or holds only a single space.
			int countInt=0;
			String countText = s.toString();
			if (countText!=null && !countText.equals("")&& !countText.equals(" ")) {
				try {
					countInt=Integer.valueOf(countText);
				} catch (NumberFormatException e) {
					// Too large for an int: treated as above the available soldiers and clamped below.
					countInt=Integer.MAX_VALUE;
				}
				// Amounts above the available soldiers are capped and the field is rewritten. For
				// example, typing 80 with 50 soldiers shows 50.
				if (countInt>this.dialog.soldier.getCount()) {
					countInt=(int)this.dialog.soldier.getCount();
					this.dialog.soldierCountEdit.setText(String.valueOf(this.dialog.soldier.getCount()));
				}
				// Bar progress is the typed share of soldiers times the bar max. For example, 25
				// of 50 on a max of 100 gives 50.
				int percent=(int)(((float)countInt/(float)this.dialog.soldier.getCount())*(float)this.dialog.countSeekBar.getMax() );
				this.dialog.countSeekBar.setProgress(percent);
			} else {
				this.dialog.countSeekBar.setProgress(0);
			}
			// The handler gets the capped count as text, or 0 when the field is blank.
			Message msg=new Message();
			msg.obj=String.valueOf(countInt);
			this.dialog.handler.sendMessage(msg);
		}
	}
	
}
