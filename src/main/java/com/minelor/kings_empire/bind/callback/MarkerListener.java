/*
 * Declares no methods; a class implementing it owes no method bodies.
 */
package com.minelor.kings_empire.bind.callback;

public interface MarkerListener {
}
