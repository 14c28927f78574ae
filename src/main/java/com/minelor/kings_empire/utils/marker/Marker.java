package com.minelor.kings_empire.utils.marker;

/**
 * Marker interface; it declares no methods.
 */
public interface Marker {
}
