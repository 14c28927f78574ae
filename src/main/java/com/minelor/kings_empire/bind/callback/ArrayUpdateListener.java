package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onUpdate receives a raw ArrayList; onUpdateStart takes no arguments.
 */
public interface ArrayUpdateListener {
    void onUpdateStart();

    void onUpdate(ArrayList list);
}
