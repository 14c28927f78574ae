package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onLoaded receives a raw ArrayList; onLoadFailed carries no arguments.
 */
public interface ListLoadListener {
    void onLoaded(ArrayList list);

    void onLoadFailed();
}
