/*
 * Splits a packed decimal time into two-digit parts and the remaining digits; the value -1 yields
 * null.
 */
package de.talnolor.utils;

public final class TimeUtilsKt {

    public static final Integer talnolorTimeToSeconds(int time) {
        if (time != -1) {
            int sec = time % 100;
            int min = (time / 100) % 100;
            int hour = (time / 10000);
            return ((hour * 24 + min) * 60 + sec) * 60;
        }
        return null;
    }
}
