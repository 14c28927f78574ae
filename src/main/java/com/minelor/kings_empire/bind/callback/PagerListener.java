package com.minelor.kings_empire.bind.callback;

/**
 * Both navigation hooks take no arguments, so no page index is passed.
 */
public interface PagerListener {
    void onNext();

    void onPrevious();
}
