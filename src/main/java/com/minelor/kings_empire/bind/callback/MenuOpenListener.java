package com.minelor.kings_empire.bind.callback;

/**
 * Two no-argument hooks; implementers must define both close and open.
 */
public interface MenuOpenListener {
    void onClose3();

    void onOpen2();
}
