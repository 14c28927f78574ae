/*
 * didFinishedGet gets a raw ArrayList plus a flag; didFailedGet an int code.
 */
package com.minelor.kings_empire.bind.callback;

import java.util.ArrayList;

public interface GetWithFlagListener {
    void didFailedGet(int code);

    void didFinishedGet(ArrayList list, boolean flag);
}
