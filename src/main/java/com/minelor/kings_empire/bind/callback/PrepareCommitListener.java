package com.minelor.kings_empire.bind.callback;

/**
 * Both methods must be implemented; the interface itself imposes no call order.
 */
public interface PrepareCommitListener {
    void onCommit();

    void onPrepare();
}
