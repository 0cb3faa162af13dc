package com.siemens.sdk.flow.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * When each of the loyalty SDK's caches (by name, e.g. "CONTENT_CACHE") was last refreshed: the hub
 * restarts a cache's timer as its requests go out.
 */
public final class CacheController {

    private static final CacheController instance = new CacheController();

    private final Map<String, Long> refreshed = new HashMap<>();

    private CacheController() {
    }

    public static CacheController getInstance() {
        return instance;
    }

    public synchronized void updateCacheTimer(String cache) {
        refreshed.put(cache, System.currentTimeMillis());
    }
}
