package de.talnolor.utils

import talnolor.ConnectionRequest2
import talnolor.Location

/**
 * The locations of a trip request (start, target, vias and avoided vias) for the revitalization
 * of stored locations after a change of the server's data: a request whose start or target cannot
 * be revitalized is not kept, a via that cannot be is dropped with its stay duration, and an unchanged request is returned
 * as it is.
 */
object ConnectionRequestParamsRevitalizer : Revitalizer<ConnectionRequest2> {
    private val locationRevitalizer = LocationRevitalizer()

    override fun extractLocations(request: ConnectionRequest2?, locations: MutableMap<String, Location>) {
        if (request == null) return
        request.start?.let { locationRevitalizer.extractLocations(it, locations) }
        request.target?.let { locationRevitalizer.extractLocations(it, locations) }
        for (via in request.vias + request.antiVias) {
            locationRevitalizer.extractLocations(via, locations)
        }
    }

    override fun applyRevitalizedLocations(
        request: ConnectionRequest2?,
        revitalizedLocations: Map<String, Location?>,
        toRoot: Boolean
    ): ConnectionRequest2? {
        if (request == null) return null
        var changed = false
        // a broken location stands in the map as null, which LocationRevitalizer answers with null
        @Suppress("UNCHECKED_CAST")
        val found = revitalizedLocations as Map<String, Location>
        fun revitalize(location: Location): Location? =
            locationRevitalizer.applyRevitalizedLocations(location, found, toRoot)
                .also { if (it !== location) changed = true }

        val start = request.start?.let { revitalize(it) ?: return null }
        val target = request.target?.let { revitalize(it) ?: return null }
        // a via keeps its stay duration, a dropped via takes it along
        val keptVias = request.vias.mapIndexedNotNull { i, via -> revitalize(via)?.let { it to request.getViaDuration(i) } }
        val antiVias = request.antiVias.mapNotNull { revitalize(it) }
        if (!changed) return request
        return ConnectionRequest2.Builder(request).apply {
            setStart(start)
            this.target = target
            setVias(keptVias.map { it.first })
            this.viaDurations = keptVias.map { it.second }
            this.antiVias = antiVias
        }.build()
    }
}
