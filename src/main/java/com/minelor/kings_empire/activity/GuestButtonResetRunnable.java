/*
 * Runnable posted 200 ms after a touch lifts off the guest button. It unpresses the button and
 * sets the label back to the toDp(17) size used outside a press.
 */
package com.minelor.kings_empire.activity;

import com.minelor.kings_empire.utils.ScreenAdapter;

final class GuestButtonResetRunnable implements Runnable {
	final GuestButtonTouchListener listener;
	
	GuestButtonResetRunnable(GuestButtonTouchListener listener) {
		this.listener = listener;
	}

	@Override
   	public final void run() {
   		listener.topBar.guestButton.setPressed(false);
   		listener.topBar.guestText.setTextSize(ScreenAdapter.toDp(17));
   	}
}
