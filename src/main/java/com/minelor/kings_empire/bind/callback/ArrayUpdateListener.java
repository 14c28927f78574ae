package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onUpdate receives a raw ArrayList; onLoadFailed takes no arguments.
 */
public interface ArrayUpdateListener {
    void onLoadFailed();

    void onUpdate(ArrayList list);
}
