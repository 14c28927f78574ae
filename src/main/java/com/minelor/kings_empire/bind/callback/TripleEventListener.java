/*
 * Single onEvent callback passing an int code, a String and a long.
 */
package com.minelor.kings_empire.bind.callback;

public interface TripleEventListener {
    void onEvent(int code, String text, long value);
}
