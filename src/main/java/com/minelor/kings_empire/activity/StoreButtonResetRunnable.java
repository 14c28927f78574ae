/*
 * Runnable posted 200 ms after a touch lifts off the store button. It unpresses the button and
 * sets the shared store and gem label back to size 14.
 */
package com.minelor.kings_empire.activity;

final class StoreButtonResetRunnable implements Runnable {
	final StoreButtonTouchListener listener;
	
	StoreButtonResetRunnable(StoreButtonTouchListener listener) {
		this.listener = listener;
	}

	@Override
   	public final void run() {
    	listener.topBar.storeButton.setPressed(false);
    	listener.topBar.storeText.setTextSize(14);
   	}
}
