package com.minelor.kings_empire.bind.callback;

/**
 * onIndex receives an int with no range enforced here; onLeave takes none.
 */
public interface IntListener {
    void onIndex(int index);

    void onLeave();
}
