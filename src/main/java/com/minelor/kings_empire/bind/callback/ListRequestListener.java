/*
 * onResult receives a raw ArrayList; onRequest takes no arguments at all.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface ListRequestListener {
    void onRequest();

    void onResult(ArrayList list);
}
