package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onFinish receives a raw ArrayList; onLoadFailed takes none.
 */
public interface ArrayActionListener {
    void onFinish(ArrayList list);

    void onLoadFailed();
}
