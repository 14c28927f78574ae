/*
 * onLoaded passes a raw ArrayList with a String key; onStart takes none.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface ListWithKeyListener {
    void onLoaded(ArrayList list, String key);

    void onStart();
}
