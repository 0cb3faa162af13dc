/*
 * Creates a LocationSession keyed by a location's non-empty website URL and caches only the latest
 * one. That session is returned again while calls keep using the same URL, and no label is ever
 * given.
 */
package talnolor

import android.content.Context

class LocationSourceProvider(val context: Context) : LocationSource {
    var cachedSource: LocationSession? = null

    override fun create(location: Location): ViewStateHolder? {
        var source: LocationSession? = null
        // A null or empty URL yields null and leaves the cache untouched.
        val key = location.websiteURL?.takeIf { it.isNotEmpty() } ?: return null
        cachedSource?.let {
            source = if (it.key == key) it else null
            if (source != null)
                return it
        }
        // A different URL replaces the cached session, so alternating between two URLs creates a
        // new session on each call.
        return LocationSession(context, key, location).also { cachedSource = it }
    }

    override fun label(location: Location): String? {
        return null
    }
}
