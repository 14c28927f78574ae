/*
 * onListLoaded receives a raw ArrayList; onRefresh takes no arguments at all.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface ListDataListener {
    void onRefresh();

    void onListLoaded(ArrayList list);
}
