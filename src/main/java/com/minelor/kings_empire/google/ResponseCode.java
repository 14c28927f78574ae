/*
 * Maps response indices to constants by ordinal, from 0 for RESULT_OK to 6 for RESULT_ERROR; any
 * out-of-range index, negative ones included, gives RESULT_ERROR.
 */
package com.minelor.kings_empire.google;

public enum ResponseCode {
    RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE, RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR;

    public static ResponseCode fromIndex(int index) {
        ResponseCode[] values = values();
        return ((index >= 0) && (index < values.length)) ? values[index] : RESULT_ERROR;
    }
}
