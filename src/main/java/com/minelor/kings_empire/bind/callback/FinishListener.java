package com.minelor.kings_empire.bind.callback;

/**
 * Callbacks of AllianceGoldRequest: onAllianceGoldAllocated when the gold allocation is
 * accepted, onAllianceGoldAllocationFailed when the request or its parsing fails. Implementers
 * must define both.
 */
public interface FinishListener {
    void onAllianceGoldAllocationFailed();

    void onAllianceGoldAllocated();
}
