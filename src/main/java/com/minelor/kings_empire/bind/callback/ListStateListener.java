/*
 * onItemsLoaded receives a raw ArrayList; onHide takes no arguments at all.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface ListStateListener {
    void onItemsLoaded(ArrayList list);

    void onHide();
}
