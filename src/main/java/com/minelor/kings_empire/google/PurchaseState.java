/*
 * Index 0 to 2 picks the constant by ordinal; any other index gives CANCELED.
 */
package com.minelor.kings_empire.google;

public enum PurchaseState {
    PURCHASED, CANCELED, REFUNDED;

    public static PurchaseState fromIndex(int index) {
        PurchaseState[] values = values();
        return ((index >= 0) && (index < values.length)) ? values[index] : CANCELED;
    }
}
