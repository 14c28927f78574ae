/*
 * onReloaded receives a raw ArrayList; onReload takes no arguments at all.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface ReloadListener {
    void onReload();

    void onReloaded(ArrayList list);
}
