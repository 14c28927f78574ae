package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onList receives a raw ArrayList; onReset takes no arguments.
 */
public interface ListResetListener {
    void onList(ArrayList list);

    void onReset();
}
