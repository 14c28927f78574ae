/*
 * onList receives a raw ArrayList; onClose takes no arguments at all.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface ListAndCloseListener {
    void onClose();

    void onList(ArrayList list);
}
