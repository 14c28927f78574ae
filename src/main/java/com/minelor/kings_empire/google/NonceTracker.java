/*
 * Keeps a static set of used nonce values; removeId drops one and does nothing when it is absent.
 */
package com.minelor.kings_empire.google;

import java.security.SecureRandom;
import java.util.HashSet;

public final class NonceTracker {
    private static final SecureRandom random;
    private static HashSet<Long> usedIds;

    static {
        random = new SecureRandom();
        usedIds = new HashSet<>();
    }

    public static void removeId(long nonce) {
        usedIds.remove(nonce);
    }
}
