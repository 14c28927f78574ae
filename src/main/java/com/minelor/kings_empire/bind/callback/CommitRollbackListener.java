/*
 * Two no-argument callbacks, onCommit and onRollback; implementers must define both.
 */
package com.minelor.kings_empire.bind.callback;

public interface CommitRollbackListener {
    void onCommit();

    void onRollback();
}
