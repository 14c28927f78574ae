/*
 * Single callback that CallbackRequestListener invokes with itself after either request outcome.
 */
package com.minelor.kings_empire.network;

public interface ResultListener {
	void onResult(CallbackRequestListener params);
}
