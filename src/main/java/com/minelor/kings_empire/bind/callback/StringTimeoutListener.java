/*
 * onText receives a String; onTimeout takes no arguments and returns nothing.
 */
package com.minelor.kings_empire.bind.callback;

public interface StringTimeoutListener {
    void onText(String text);

    void onTimeout();
}
