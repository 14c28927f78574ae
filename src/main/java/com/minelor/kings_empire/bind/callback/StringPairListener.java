package com.minelor.kings_empire.bind.callback;

/**
 * onComplete takes two Strings and a boolean; onFailed takes nothing.
 */
public interface StringPairListener {
    void onComplete(String first, String second, boolean flag);

    void onFailed();
}
