/*
 * didSuccessMatchSequence takes no arguments; didFailedMatchSequence receives an int code.
 */
package com.minelor.kings_empire.bind.callback;

public interface MatchListener {
    void didFailedMatchSequence(int code);

    void didSuccessMatchSequence();
}
