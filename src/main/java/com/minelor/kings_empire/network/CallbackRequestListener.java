/*
 * Forwards each request outcome to one ResultListener, passing this listener itself to onResult.
 * Because success and failure make the same call, the callback cannot tell which outcome happened
 * from the call alone.
 */
package com.minelor.kings_empire.network;

public class CallbackRequestListener implements RequestListener {
	ResultListener callback;

	public CallbackRequestListener(ResultListener listener) {
		this.callback = listener;
	}

	@Override
	public void onSuccess(ServerRequest request) {
		// With a null callback, both outcomes do nothing.
		if (null != this.callback) {
			this.callback.onResult(this);
		}
	}

	@Override
	public void onFailure(ServerRequest request, int errorCode) {
        String.format("request failed, error state code is %d", errorCode);
		if (null != this.callback) {
			this.callback.onResult(this);
		}
	}
}
