package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

/**
 * onFinish gets a raw ArrayList; onCancel carries no reason.
 */
public interface ListFinishListener {
    void onCancel();

    void onFinish(ArrayList list);
}
