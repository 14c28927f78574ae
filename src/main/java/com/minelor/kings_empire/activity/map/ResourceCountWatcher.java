/*
 * Keeps the typed resource amount, the count seek bar and the dialog's handler in step. The
 * dialog's flags coordinate this watcher with the seek bar listener. allowAdjust skips exactly one
 * change. locked ignores typing while the bar is being dragged. ready marks a change that came
 * from typing, so the bar's own progress callback does not write it back into the text.
 */
package com.minelor.kings_empire.activity.map;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

final class ResourceCountWatcher implements TextWatcher {
	final DispatchSoldierDialog dialog;

	ResourceCountWatcher(DispatchSoldierDialog dialog) {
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
			long countInt=0;
			String countText = s.toString();
			if (countText!=null && !countText.equals("")&& !countText.equals(" ")) {
				try {
					countInt=Long.valueOf(countText);
				} catch (NumberFormatException e) {
					// Too large for a long: treated as above mine.count and clamped below.
					countInt=Long.MAX_VALUE;
				}
				// Amounts above mine.count are capped and the field is rewritten. For example,
				// typing 500 with mine.count 300 shows 300.
				if (countInt>this.dialog.mine.count) {
					countInt=(int)this.dialog.mine.count;
					this.dialog.soldierCountEdit.setText(String.valueOf(this.dialog.mine.count));
				}
				// Bar progress is the typed fraction of mine.count times the bar max. For example,
				// 150 of 300 on a max of 100 gives 50.
				int percent=(int)(((float)countInt/(float)this.dialog.mine.count)*(float)this.dialog.countSeekBar.getMax() );
				this.dialog.countSeekBar.setProgress(percent);
			} else {
				this.dialog.countSeekBar.setProgress(0);
			}
			// The handler receives the capped count as a string, or 0 for an empty field.
			Message msg=new Message();
			msg.obj=String.valueOf(countInt);
			this.dialog.handler.sendMessage(msg);
		}
	}
	
}
