/*
 * A single callback, onListAt, pairing an int index with a raw ArrayList.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface IndexedListListener {
    void onListAt(int index, ArrayList list);
}
