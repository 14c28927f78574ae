package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onList receives a raw ArrayList; onListStart takes no arguments.
 */
public interface ListOptionalListener {
    void onList(ArrayList list);

    void onListStart();
}
