/*
 * One method, onList, taking a raw ArrayList; lambdas can implement it.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface ListOnlyListener {
    void onList(ArrayList list);
}
