// Stand-in for the publisher library's ids of the offer wall (an ad service); it has none.
package com.rentevo.lib.c;

public final class a {

    private a() {
    }

    public static String q() {
        return "";
    }

    public static String u() {
        return "";
    }

    public static String s() {
        return "";
    }
}
