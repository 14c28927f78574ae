package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onList receives a raw ArrayList; onFailed takes no arguments.
 */
public interface ListOptionalListener {
    void onList(ArrayList list);

    void onFailed();
}
