/*
 * Maps a location to a stored counterpart with the same request key. extractLocations fills a map
 * keyed by requestKey, and applyRevitalizedLocations later looks up that key and returns the
 * stored entry instead of the incoming one. When revitalizing and the names differ, it returns a
 * rebuilt copy. The map passed between the two calls is their only shared state, so entries must
 * be extracted before they can be applied.
 */
package de.talnolor.utils

import talnolor.Location

public open class LocationRevitalizer : Revitalizer<Location> {
    override fun applyRevitalizedLocations(location: Location, locationMap: Map<String, Location>, revitalize: Boolean): Location? {
        val key = location.requestKey
        var otherLoc = locationMap[key]
        // A new Location is built only when revitalize is set, a stored entry exists and its name
        // differs. Otherwise the stored entry, if any, is returned unchanged.
        if (revitalize && otherLoc != null && otherLoc.name != location.name) {
            // the copy keeps the payload of the stored location
            val payload = otherLoc.iosPayload
            // Every field is taken from the stored location except name, which comes from the
            // incoming one.
            otherLoc = Location(
                name = location.name,
                type = otherLoc.type,
                geoPoint = otherLoc.geoPoint,
                extId = otherLoc.extId,
                provider = otherLoc.provider,
                distance = otherLoc.distance,
                remoteId = otherLoc.remoteId,
                isToRefine = otherLoc.isToRefine,
                icon = otherLoc.icon,
                productMask = otherLoc.productMask,
                accuracyInMeters = otherLoc.accuracyInMeters,
                infoTexts = otherLoc.infoTexts,
                interAppUrl = otherLoc.interAppUrl,
                websiteURL = otherLoc.websiteURL,
                dataGrids = otherLoc.dataGrids,
                messages = otherLoc.messages,
                mainMast = otherLoc.mainMast,
                isMapSelectable = otherLoc.isMapSelectable,
                tariff = otherLoc.tariff,
                extCont = otherLoc.extCont,
                description = otherLoc.description,
                contentStyle = otherLoc.contentStyle,
                mapDisplayMode = otherLoc.mapDisplayMode,
                mapMarkerContentStyleTemplateId = otherLoc.mapMarkerContentStyleTemplateId,
                isFavorable = otherLoc.isFavorable,
                hasDetails = otherLoc.hasDetails,
                products = otherLoc.products,
                childLocations = otherLoc.childLocations,
                floorInfo = otherLoc.floorInfo,
                serviceAreaQuery = otherLoc.serviceAreaQuery
            )
            // iosPayload is assigned after the constructor call rather than passed in as an
            // argument.
            otherLoc.iosPayload = payload
        }
        // Example: the map holds key "A" mapped to a location named "Old", and the incoming
        // location has key "A" and name "New". With revitalize set, this returns the stored data
        // named "New". An absent key returns the incoming location.
        return if (locationMap.containsKey(key)) otherLoc else location
    }

    override fun extractLocations(locationInfo: Location, outLocationMap: MutableMap<String, Location>) {
        val key = locationInfo.requestKey
        // Locations without a request key are skipped, and a later location with the same key
        // overwrites the earlier entry.
        key?.let {
            outLocationMap[key] = locationInfo
        }
    }
}
