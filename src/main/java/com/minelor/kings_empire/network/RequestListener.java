/*
 * Callback pair that a ServerRequest notifies, passing an error code on failure.
 */
package com.minelor.kings_empire.network;

public interface RequestListener {

	void onSuccess(ServerRequest request);

	void onFailure(ServerRequest request, int errorCode);
}
