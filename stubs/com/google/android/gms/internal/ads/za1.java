// Stand-in for the string-building helpers the shrinker outlined into the Mobile Ads SDK class za1
// (repeated StringBuilder sequences from app and library code, moved into one letter-named
// class).
package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Each helper appends its arguments in order; the ones returning a StringBuilder let the caller
 * append more.
 */
public final class za1 {

    private za1() {
    }

    public static String n(String first, int value, String last) {
        return first + value + last;
    }

    public static String q(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder r(String first, int second, String third, int fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder s(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder t(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /** Logs message followed by value as a warning under tag. */
    public static void z(String message, int value, String tag) {
        Log.w(tag, message + value);
    }
}
