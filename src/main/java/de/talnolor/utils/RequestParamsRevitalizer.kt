package de.talnolor.utils

import talnolor.TalnolorRequestParams
import talnolor.Location

/**
 * Tool for revitalizing request parameters. This uses the [LocationRevitalizer] for ensuring
 * that the locations in the parameters are complete.
 */
abstract class RequestParamsRevitalizer<T : TalnolorRequestParams> : Revitalizer<T> {
    private val locationRevitalizer = LocationRevitalizer()

    override fun applyRevitalizedLocations(params: T, locations: Map<String, Location?>,
                                           allowPartial: Boolean): T? {
        var changed = false
        // a broken location stands in the map as null, which LocationRevitalizer answers with null
        @Suppress("UNCHECKED_CAST")
        val found = locations as Map<String, Location>
        // Works on a mutable copy, so params itself is never modified; a new object is built only
        // when some entry changed.
        val paramsMap = params.getLocationMap(0).toMutableMap()
        for (key in paramsMap.keys) {
            val location = paramsMap[key] ?: continue
            val revitalized = locationRevitalizer.applyRevitalizedLocations(location, found,
                allowPartial) ?: return null
            // Identity comparison: the revitalizer returning the same instance means nothing
            // changed for this key.
            if (revitalized !== location) {
                // Only existing keys are reassigned, so the map's key set stays unchanged while it
                // is iterated.
                paramsMap[key] = revitalized
                changed = true
            }
        }
        // Returning the original instance lets callers detect "unchanged" by identity as well.
        if (!changed) {
            return params
        }
        @Suppress("UNCHECKED_CAST")
        return params.withParams(paramsMap) as T
    }

    /**
     * Fills the caller's map with locations from every parameter; nothing is removed from it.
     */
    override fun extractLocations(params: T, locations: MutableMap<String, Location>) {
        for (param in params.getLocationMap(0).values) {
            param?.let { locationRevitalizer.extractLocations(it, locations) }
        }
    }
}
