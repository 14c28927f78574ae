package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onFinish gets a raw ArrayList; onAbort carries no reason.
 */
public interface ListFinishListener {
    void onAbort();

    void onFinish(ArrayList list);
}
