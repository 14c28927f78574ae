/*
 * onText receives a String; onAction takes no arguments and returns nothing.
 */
package com.minelor.kings_empire.bind.callback;

public interface TextActionListener {
    void onAction();

    void onText(String text);
}
