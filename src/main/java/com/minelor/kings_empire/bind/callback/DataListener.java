package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onData gets a raw ArrayList; onError takes no arguments.
 */
public interface DataListener {
    void onData(ArrayList list);

    void onError();
}
