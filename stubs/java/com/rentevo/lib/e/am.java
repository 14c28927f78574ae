// Stand-in for the publisher library's sign-in manager. Sign-in is a publisher service, so this
// stand-in only holds the overlay the game adds to its screen.
package com.rentevo.lib.e;

public final class am {

    private static final am instance = new am();

    /** The overlay that holds the sign-in button. */
    public an b;

    private am() {
    }

    public static am a() {
        return instance;
    }
}
