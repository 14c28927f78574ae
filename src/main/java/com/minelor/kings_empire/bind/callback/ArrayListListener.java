/*
 * onItems receives a raw ArrayList; onItemsFailed takes no arguments at all.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface ArrayListListener {
    void onItems(ArrayList list);

    void onItemsFailed();
}
