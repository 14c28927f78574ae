package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onUpdate receives a raw ArrayList; onListUpdateStart takes no arguments.
 */
public interface ListUpdateListener {
    void onListUpdateStart();

    void onUpdate(ArrayList list);
}
