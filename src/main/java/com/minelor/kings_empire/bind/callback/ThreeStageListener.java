/*
 * onItem delivers a DeclareWar; onDeclared and onRequestFailed take no arguments.
 */
package com.minelor.kings_empire.bind.callback;

import com.minelor.kings_empire.c.territory.DeclareWar;

public interface ThreeStageListener {
    void onItem(DeclareWar declareWar);

    void onDeclared();

    void onRequestFailed();
}
