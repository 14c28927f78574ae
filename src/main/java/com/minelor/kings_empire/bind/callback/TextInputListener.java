/*
 * onText receives a String; onCancel takes no arguments and returns nothing.
 */
package com.minelor.kings_empire.bind.callback;

public interface TextInputListener {
    void onCancel();

    void onText(String text);
}
