package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onList takes a raw ArrayList; onError carries nothing.
 */
public interface ListActionListener {
    void onList(ArrayList list);

    void onError();
}
