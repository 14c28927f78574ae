package com.minelor.kings_empire.bind.callback;

/**
 * onAttach and onDetach receive no target; implementers must define both.
 */
public interface ObserverListener {
    void onAttach();

    void onDetach();
}
