/*
 * Single onList callback with a raw ArrayList; a lambda can implement it.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface ListCallback {
    void onList(ArrayList list);
}
