/*
 * Keeps one static ConcurrentHashMap, shared across all threads, as a cache.
 */
package talnolor;

import java.util.concurrent.ConcurrentHashMap;

public final class ThreadCache {

    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
