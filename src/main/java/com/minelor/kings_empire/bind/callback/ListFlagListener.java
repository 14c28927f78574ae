/*
 * onList gets a raw ArrayList and a boolean flag; onDone takes none.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface ListFlagListener {
    void onDone();

    void onList(ArrayList list, boolean flag);
}
