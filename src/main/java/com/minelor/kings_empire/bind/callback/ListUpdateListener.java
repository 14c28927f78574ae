package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onUpdate receives a raw ArrayList; onSearchFailed takes no arguments.
 */
public interface ListUpdateListener {
    void onSearchFailed();

    void onUpdate(ArrayList list);
}
