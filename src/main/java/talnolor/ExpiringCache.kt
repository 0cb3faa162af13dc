/*
 * Holds one String-to-String TimedCache whose entries expire after CacheDefaults.EXPIRY minutes.
 */
package talnolor

import java.util.concurrent.TimeUnit

class ExpiringCache {
    val cache: TimedCache<String, String> = TimedCache(CacheDefaults.EXPIRY, TimeUnit.MINUTES)
}
