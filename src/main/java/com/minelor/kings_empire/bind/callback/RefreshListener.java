/*
 * Two no-argument callbacks, onLoaded and onFailed; implementers must define both.
 */
package com.minelor.kings_empire.bind.callback;

public interface RefreshListener {
    void onLoaded();

    void onFailed();
}
