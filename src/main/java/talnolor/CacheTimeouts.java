/*
 * Holds a single shared timeout constant: three minutes, expressed in milliseconds.
 */
package talnolor;

import java.util.concurrent.TimeUnit;

public final class CacheTimeouts {
    public static final long threeMinutesMillis = TimeUnit.MINUTES.toMillis(3);
}
