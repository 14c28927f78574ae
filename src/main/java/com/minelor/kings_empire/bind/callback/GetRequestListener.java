/*
 * didFinishedGet receives a raw ArrayList; didFailedGet gets an int code.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface GetRequestListener {
    void didFailedGet(int code);

    void didFinishedGet(ArrayList list);
}
