/*
 * Sentinel request id -1, used when a billing response carries no REQUEST_ID.
 */
package com.minelor.kings_empire.google;

public final class BillingConstants {
    public static long noRequestId = -1L;
}
